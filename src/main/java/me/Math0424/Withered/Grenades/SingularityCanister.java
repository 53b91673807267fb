/*
 * Handles a thrown gravity grenade. Sixty ticks after the throw, the item stops in mid-air without
 * gravity. A per-tick task then keeps entities within 8 blocks hovering, while blocks from spheres
 * of radius 3, 4 and 5 rise as gravity-free falling blocks. Ninety-five ticks later the hovering
 * ends, gravity returns to the blocks and nearby entities are pulled toward the grenade. Five
 * ticks after that, an explosion of power 5 (if DropCrateCheck allows), two sounds and removal
 * follow. The running flag links the hover task with the task that ends it.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SingularityCanister {
	
	Main main = Main.plugin;
	
	public SingularityCanister(Player p) {
		p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(Material.FIREWORK_STAR));
		grenade.setVelocity(p.getLocation().getDirection().multiply(1.5));
		grenade.setPickupDelay(10000);
		
		
		World world = grenade.getWorld();
		new BukkitRunnable() {
			// The running flag is set when the grenade goes off and cleared by the 95-tick task.
			// The hover loop cancels itself on the first tick it sees the flag false.
			boolean running;
			public void run() {
				running = true;
				world.playSound(grenade.getLocation(), Sound.BLOCK_PORTAL_TRIGGER, 3, 0.8f);
				
				grenade.setVelocity(new Vector().zero());
				grenade.setGravity(false);
				// This task runs every tick from detonation, with no initial delay.
				new BukkitRunnable() {
					public void run() {
						if (!running) {
							cancel();
							return;
						}
						for (Entity e : world.getNearbyEntities(grenade.getLocation(), 8, 8, 8)) {
							// Skips the grenade and any entity without gravity. The
							// non-short-circuit & evaluates both sides but gives the same result.
							if (!e.equals(grenade) & e.hasGravity()) {
								// A small steady upward speed, reset every tick, keeps entities
								// floating. JetPackHandler checks for this exact vector.
								e.setVelocity(new Vector(0f,0.04f,0f));
							}
						}
					}
				}.runTaskTimer(main, 0, 1);
				
				// Blocks returned for radius 3 rise at 0.09 per tick, radius 4 at 0.07 and radius
				// 5 at 0.05, so the debris spreads out as it rises.
				List<Block> innerSphere = WitheredUtil.generateBlockSphere(grenade.getLocation(), 3, false);
				for (Block block : innerSphere) {
					
					FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getType(), block.getData());
					fallingBlock.setDropItem(false);
					fallingBlock.setGravity(false);
					fallingBlock.setVelocity(new Vector(0, 0.09f, 0));
		        	block.setType(Material.AIR);
		        	new BukkitRunnable() {
			            public void run() {
			            	// Gravity returns at the same tick as the pull toward the centre, so
			            	// the lifted blocks then fall.
			            	fallingBlock.setGravity(true);
			            }
			        }.runTaskLater(main, 95);
				}
				
				List<Block> middleSphere = WitheredUtil.generateBlockSphere(grenade.getLocation(), 4, false);
				for (Block block : middleSphere) {
					
					FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getType(), block.getData());
					fallingBlock.setDropItem(false);
					fallingBlock.setGravity(false);
					fallingBlock.setVelocity(new Vector(0, 0.07f, 0));
					block.setType(Material.AIR);
		        	new BukkitRunnable() {
			            public void run() {
			            	fallingBlock.setGravity(true);
			            }
			        }.runTaskLater(main, 95);
				}
		        
		        List<Block> outerSphere = WitheredUtil.generateBlockSphere(grenade.getLocation(), 5, false);
		        for (Block block : outerSphere) {
					
					FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getType(), block.getData());
					fallingBlock.setDropItem(false);
					fallingBlock.setGravity(false);
					fallingBlock.setVelocity(new Vector(0, 0.05f, 0));
		        	block.setType(Material.AIR);
		        	new BukkitRunnable() {
			            public void run() {
			            	fallingBlock.setGravity(true);
			            }
			        }.runTaskLater(main, 95);
		        }
		        
		        new BukkitRunnable() {
		            public void run() {
		            	// Clearing the flag stops the hover loop on its next tick.
		            	running = false;
						for (Entity e : grenade.getWorld().getNearbyEntities(grenade.getLocation(), 8, 8, 8)) {
		    				if (!e.equals(grenade) & e.hasGravity()) {
		    					// Subtracting the entity's position from the grenade's and
		    					// normalizing gives a unit-speed pull toward the centre, whatever
		    					// the distance.
		    					Vector direction = grenade.getLocation().toVector().subtract(e.getLocation().toVector()).normalize();
		    					e.setVelocity(direction);
		    				}
		    			}
		            }
		        }.runTaskLater(main, 95);
		        
		        // Fires 100 ticks after detonation, 5 ticks after the pull, so the gathered
		        // entities are near the blast.
		        new BukkitRunnable() {
		            public void run() {
		            	if (DropCrateCheck.CheckLocation(grenade.getLocation())) {
							world.createExplosion(grenade.getLocation().getX(), grenade.getLocation().getY() + 1, grenade.getLocation().getZ(), 5);
						}
		            	world.playSound(grenade.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 4, 1);
		            	world.playSound(grenade.getLocation(), Sound.ITEM_TOTEM_USE, 4, 2);
						grenade.remove();
		            }
		        }.runTaskLater(main, 100);
			}
		}.runTaskLater(main, 60);
		
		
	}
	

}
