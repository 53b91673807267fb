/*
 * Handles a thrown impact grenade. A per-tick task throws a slime ball item on its first run. From
 * the 11th run on, it checks the blocks to the four sides of the item and below it. When any of
 * them is not air and none is liquid, it explodes if DropCrateCheck allows, throws the blocks of a
 * radius-4 sphere as debris, removes the item and stops. Otherwise the item is removed without a
 * blast on the 300th run.
 */
package me.Math0424.Withered.Grenades;

import java.util.ArrayList;
import java.util.List;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.DropCrateCheck;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class UnstableCanister {
	
	Main main = Main.plugin;
	
	public UnstableCanister(Player p) {
		p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
		new BukkitRunnable() {
			// timesRun counts runs of this task, and 0 marks the first run.
			private int timesRun = 0;
			
			// The item is dropped when this runnable is constructed, and its throw velocity is set
			// on the first run.
			Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(Material.SLIME_BALL));
			World world = grenade.getWorld();
			
			public void run() {
				
				if (timesRun == 0) {
					grenade.setVelocity(p.getLocation().getDirection().multiply(1.5));
					grenade.setPickupDelay(100000);
					world.playSound(grenade.getLocation(), Sound.BLOCK_STONE_BUTTON_CLICK_ON, 3, 1);
				}
				timesRun += 1;
				// Contact checks begin only on the 11th run, so nothing the item touches in the
				// first 10 ticks of flight sets it off.
				if (timesRun > 10) {
					int x = grenade.getLocation().getBlockX();
					int z = grenade.getLocation().getBlockZ();
					int y = grenade.getLocation().getBlockY();
					Block b1 = new Location(world ,x + 1 ,y ,z).getBlock();
					Block b2 = new Location(world ,x - 1 ,y ,z).getBlock();
					Block b3 = new Location(world ,x ,y ,z + 1).getBlock();
					Block b4 = new Location(world ,x ,y ,z - 1).getBlock();
					Block b5 = new Location(world ,x ,y - 1 ,z).getBlock();
					// Landing on stone makes the block below non-air, so it detonates. A liquid
					// beside or below blocks detonation, and the check repeats every tick until
					// run 300.
					if (!b1.getType().isAir() || !b2.getType().isAir() || !b3.getType().isAir() || !b4.getType().isAir() || !b5.getType().isAir()) {
						if (!b1.isLiquid() && !b2.isLiquid() && !b3.isLiquid() && !b4.isLiquid() && !b5.isLiquid()) {
							if (DropCrateCheck.CheckLocation(grenade.getLocation())) {
								world.createExplosion(grenade.getLocation().getX(), grenade.getLocation().getY() + 1, grenade.getLocation().getZ(), 3);
							}	
							grenade.remove();
							
							// Where no explosion may happen, no blocks are thrown either.
							List<Block> removelist = DropCrateCheck.CheckLocation(grenade.getLocation()) ? WitheredUtil.generateBlockSphere(grenade.getLocation(), 4, false) : new ArrayList<Block>();
							for (Block block : removelist) {
								
								float x1 = -0.5F + (float) (Math.random() * 2.0);
								float y1 = -1.0F + (float) (Math.random() * 2.0);
								float z1 = -0.5F + (float) (Math.random() * 2.0);
								
								FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getType(), block.getData());
								fallingBlock.setDropItem(false);
								fallingBlock.setVelocity(new Vector(x1, y1, z1));
							
								block.setType(Material.AIR);
							}
							// Cancelling stops the timer so the grenade detonates only once.
							this.cancel();					
						}
					}	
				}
				// If no contact has detonated it by run 300 (about 15 seconds), the item is
				// removed with no explosion.
				if (timesRun == 300) {
					this.cancel();
					grenade.remove();
				}
			}
		}.runTaskTimer(main, 0, 1);
	}
}
