package me.Math0424.Withered.Util;

import me.Math0424.Withered.Handlers.ItemHandler;
import me.Math0424.Withered.Variables;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum WeaponType {
	IMPACTGRENADE, GRENADE, SINGULARITYGRENADE, JETPACK, SPEEDBOOTS;
	
	/**
	 * Builds the item and also stores it in a Variables field, so the last stack created for each
	 * type is the one kept there. A null type returns null.
	 */
	public static ItemStack createWeapon(WeaponType type, String name,  ChatColor color) {
		if (type == GRENADE) {
			ItemStack x = ItemHandler.setColorName(Material.FIRE_CHARGE, color, name);
			Variables.GRENADE = x;
			return x;
		} else if (type == IMPACTGRENADE) {
			ItemStack x = ItemHandler.setColorName(Material.SLIME_BALL, color, name);
			Variables.IMPACTGRENADE = x;
			return x;
		} else if (type == SINGULARITYGRENADE) {
			ItemStack x = ItemHandler.setColorName(Material.FIREWORK_STAR, color, name);
			Variables.SINGULARITYGRENADE = x;
			return x;
		} else if (type == JETPACK) {
			ItemStack x = ItemHandler.setColorName(Material.DIAMOND_CHESTPLATE, color, name);
			Variables.JETPACK = x;
			return x;
		} else if (type == SPEEDBOOTS) {
			ItemStack x = ItemHandler.setColorName(Material.DIAMOND_BOOTS, color, name);
			Variables.SPEEDBOOTS = x;
			return x;
		} else {
			return null;
		}
	}	
}
