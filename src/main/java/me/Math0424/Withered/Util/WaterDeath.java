/*
 * If Variables.WATERDEATH is on at construction, starts a task that runs every 5 ticks and deals 4
 * damage to each player in Variables.WORLD standing in liquid or in a waterlogged block, unless
 * they ride a boat. If the flag is off at construction, no task is ever started.
 */
package me.Math0424.Withered.Util;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Variables;

import org.bukkit.block.data.Waterlogged;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class WaterDeath {

	Main main = Main.plugin;
	
	public WaterDeath() {
		if (Variables.WATERDEATH == false) {
			return;
		}
		new BukkitRunnable() {			
			public void run() {
		         for (Player p : Variables.WORLD.getPlayers()) {
		        	 // Only the block at the player's feet is tested, so liquid around the head
		        	 // alone does not count.
		        	 if (p.getLocation().getBlock().isLiquid() || (p.getLocation().getBlock().getBlockData() instanceof Waterlogged && ((Waterlogged) p.getLocation().getBlock().getBlockData()).isWaterlogged())) {
			        	 if (p.getVehicle() != null) {
			        		 if (p.getVehicle().getType() != EntityType.BOAT) {
					        	p.damage(4);
					     	 } 
			        	 } else {
			        		 p.damage(4);
			        	 }
		        	 } 
		         }
			}
		}.runTaskTimer(main, 0, 5);	
	}
	
}
