package me.zombie_striker.qg;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a third-party plug-in (QualityArmory), which cannot be had here: its items by name.
 * The plug-in is not installed on the stand-in server, so it knows no item of any name.
 */
public class QualityArmory {

	public static CustomBaseObject getGunByName(String name) {
		return null;
	}

	public static CustomBaseObject getAmmoByName(String name) {
		return null;
	}

	public static CustomBaseObject getMiscByName(String name) {
		return null;
	}

	public static CustomBaseObject getArmorByName(String name) {
		return null;
	}

	/** An item of the plug-in. */
	public abstract static class CustomBaseObject {

		public abstract ItemStack getItemStack();
	}
}
