/*
 * Handles a thrown timed grenade. It uses up one held item, throws a fire charge item that cannot
 * be picked up, and ticks a sound at 0, 20 and 40 ticks. At 60 ticks it throws every block in a
 * radius-4 sphere as a flying falling block, explodes with power 3 if DropCrateCheck allows, and
 * removes the item. The three delayed tasks share the grenade and world captured here.
 */
package me.Math0424.Withered.Grenades;

import java.util.List;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.DropCrateCheck;
import me.Math0424.Withered.Util.WitheredUtil;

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

public class ExplosiveCanister {
	
	Main main = Main.plugin;
	
	public ExplosiveCanister(Player p) {
		p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(Material.FIRE_CHARGE));
		grenade.setVelocity(p.getLocation().getDirection().multiply(1.5));
		// A pickup delay of 10000 ticks keeps anyone from grabbing the item before it detonates at
		// tick 60.
		grenade.setPickupDelay(10000);
		
		World world = grenade.getWorld();
		world.playSound(grenade.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 3, 1);
		new BukkitRunnable() {
			public void run() {
				world.playSound(grenade.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 3, 1);
			}
		}.runTaskLater(main, 20);
		
		new BukkitRunnable() {
			public void run() {
				world.playSound(grenade.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 3, 1);
			}
		}.runTaskLater(main, 40);
		
		new BukkitRunnable() {
			public void run() {
				List<Block> removelist = WitheredUtil.generateBlockSphere(grenade.getLocation(), 4, false);
				for (Block block : removelist) {
					
					// Offsets fall in [-0.5, 1.5) on X and Z and [-1, 1) on Y.
					float x = -0.5F + (float) (Math.random() * 2.0);
					float y = -1.0F + (float) (Math.random() * 2.0);
					float z = -0.5F + (float) (Math.random() * 2.0);
					
					// The falling block must copy the type and data before the block is cleared,
					// or it would copy air. Turning off item drops means landed debris yields no
					// loot.
					FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getType(), block.getData());
					fallingBlock.setDropItem(false);
					fallingBlock.setVelocity(new Vector(x, y, z));
				
					block.setType(Material.AIR);
				}
				if (DropCrateCheck.CheckLocation(grenade.getLocation())) {
					// The blast is centred one block above the item.
					world.createExplosion(grenade.getLocation().getX(), grenade.getLocation().getY() + 1, grenade.getLocation().getZ(), 3);
				}	
				grenade.remove();	
			}
		}.runTaskLater(main, 60);
	}
}
