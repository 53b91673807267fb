/*
 * Returns false for a location within X+Z distance 10 of an active drop crate, true otherwise. For
 * example, an offset of 6 and 4 sums to 10, so it gives false.
 */
package me.Math0424.Withered.Util;

import me.Math0424.Withered.Variables;

import org.bukkit.Location;

public class DropCrateCheck {

	public static boolean CheckLocation(Location loc) {
		if (Variables.DROPCRATEACTIVE) {
			if (Math.abs(Variables.CURRENTDROPCRATELOCATION.getX() - loc.getX()) + Math.abs(Variables.CURRENTDROPCRATELOCATION.getZ() - loc.getZ()) <= 10) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

}
