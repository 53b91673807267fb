/*
 * Returns false when a location lies within Variables.SPAWNSAFEZONE of its world's spawn, measured
 * as the sum of the X and Z distances, and true otherwise.
 */
package me.Math0424.Withered.Util;

import me.Math0424.Withered.Variables;

import org.bukkit.Location;

public class SpawnCheck {

	public static boolean CheckSpawn(Location loc) {
		Location spawn = loc.getWorld().getSpawnLocation();
		if (Math.abs(spawn.getX() - loc.getX()) + Math.abs(spawn.getZ() - loc.getZ()) <= Variables.SPAWNSAFEZONE) {
			return false;
		} else {
			return true;
		}
	}

}
