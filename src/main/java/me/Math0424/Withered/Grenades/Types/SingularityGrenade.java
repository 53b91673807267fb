/*
 * Throws a singularity grenade and drives its effect from one repeating task that starts 60 ticks
 * after the throw, runs every tick and counts its runs in timesRun. On the first run the grenade
 * freezes in midair and three block spheres around it become floating falling blocks. Until run
 * 95, nearby entities are tagged in WeaponHeartBeat.inSingularity and held drifting upward. Run 95
 * drops the blocks and pulls everything toward the grenade, and run 100 explodes it.
 */
package me.Math0424.Withered.Grenades.Types;

import java.util.ArrayList;
import java.util.List;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Util.WitheredUtil;
import me.Math0424.Withered.WeaponHeartBeat;
import me.Math0424.Withered.Main;

import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SingularityGrenade extends GrenadeAbstract{

	@Override
	public void fire(Player p, Grenade g) {
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(g.getItemStack()));
		grenade.setVelocity(p.getLocation().getDirection().multiply(g.getThrowMultiplier()));
		// A pickup delay of 10000 ticks outlasts the grenade's 160-tick life, so nobody can pick
		// it back up.
		grenade.setPickupDelay(10000);
		World world = grenade.getWorld();
		world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
		new BukkitRunnable() {
			
			int timesRun = 0;
			// Lifted blocks are kept so the levitation loop can skip them and so their gravity can
			// be restored on both the explosion path and the early-removal path.
			ArrayList<FallingBlock> blocks = new ArrayList<FallingBlock>();
			
			public void run() {
				// Covers runs 0 to 94. Both the tag and the small fixed upward velocity are reset
				// every tick, so an entity inside the 8-block box stays floating.
				if (timesRun < 95) {
					List<Entity> entities = world.getNearbyEntities(grenade.getLocation(), 8, 8, 8);
					for (Entity e : entities) {
						if (!e.equals(grenade) && !blocks.contains(e)) {
							WeaponHeartBeat.inSingularity.put(e, 5);
							e.setVelocity(new Vector(0, 0.04f, 0));
						}
					}
				}
				// The dead check comes last in this else-if chain, so it is skipped on runs 0, 95
				// and 100.
				if (timesRun == 0) {
					world.playSound(grenade.getLocation(), Sound.BLOCK_PORTAL_TRIGGER, 3f, 0.8f);
					grenade.setVelocity(new Vector().zero());
					grenade.setGravity(false);
					// Radii 3, 4 and 5 get upward speeds of 0.09, 0.07 and 0.05. Each falling
					// block copies the type and data before breakNaturally clears the original.
					for (Block block : WitheredUtil.generateBlockSphere(grenade.getLocation(), 3, false)) {
						FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getType(), block.getData());
						block.breakNaturally();
						fallingBlock.setDropItem(false);
						fallingBlock.setGravity(false);
						fallingBlock.setVelocity(new Vector(0, 0.09f, 0));
						blocks.add(fallingBlock);
					}
					for (Block block : WitheredUtil.generateBlockSphere(grenade.getLocation(), 4, false)) {
						FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getType(), block.getData());
						block.breakNaturally();
						fallingBlock.setDropItem(false);
						fallingBlock.setGravity(false);
						fallingBlock.setVelocity(new Vector(0, 0.07f, 0));
						blocks.add(fallingBlock);
					}
					for (Block block : WitheredUtil.generateBlockSphere(grenade.getLocation(), 5, false)) {
						FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getType(), block.getData());
						block.breakNaturally();
						fallingBlock.setDropItem(false);
						fallingBlock.setGravity(false);
						fallingBlock.setVelocity(new Vector(0, 0.05f, 0));
						blocks.add(fallingBlock);
					}
				} else if (timesRun == 95) {
					for (FallingBlock b : blocks) {
						b.setGravity(true);
					}
					// Falling blocks are not filtered out here, so the lifted blocks are pulled in
					// too. The normalized direction gives every entity the same speed whatever its
					// distance.
					List<Entity> entities = grenade.getWorld().getNearbyEntities(grenade.getLocation(), 8, 8, 8);
					for (Entity e : entities) {
						if (!e.equals(grenade)) {
							Vector direction = grenade.getLocation().toVector().subtract(e.getLocation().toVector()).normalize();
							e.setVelocity(direction);
							WeaponHeartBeat.inSingularity.put(e, 5);
						}
					}
				} else if (timesRun == 100) {
					world.playSound(grenade.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 4f, 1f);
					world.playSound(grenade.getLocation(), Sound.ITEM_TOTEM_USE, 4f, 2f);
					DamageUtil.setExplosionDamage(grenade.getLocation(), 4, p, null, DamageExplainer.SINGULARITYGRENADE);
					world.createExplosion(grenade.getLocation().getX(), grenade.getLocation().getY() + 1, grenade.getLocation().getZ(), g.getExplosiveYield());
					grenade.remove();
					this.cancel();
					return;
				} else if (grenade.isDead()) {
					for (FallingBlock b : blocks) {
						b.setGravity(true);
					}
					this.cancel();
					return;
				}
				timesRun++;
			}
		}.runTaskTimer(Main.getPlugin(), 60, 1);
	}
	
	
}
