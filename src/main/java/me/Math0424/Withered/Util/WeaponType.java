/*
 * Names the five special items and builds their template stacks. createWeapon maps each type to a
 * base material and colours and names it through ItemHandler.setColorName. It then stores the
 * stack in the matching Variables field, so a later call for the same type replaces the stored
 * template.
 */
package me.Math0424.Withered.Util;

import me.Math0424.Withered.Handlers.ItemHandler;
import me.Math0424.Withered.Variables;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum WeaponType {
	IMPACTGRENADE, GRENADE, SINGULARITYGRENADE, JETPACK, SPEEDBOOTS;
	
	public static ItemStack createWeapon(WeaponType type, String name,  ChatColor color) {
		if (type == GRENADE) {
			ItemStack item = ItemHandler.setColorName(Material.FIRE_CHARGE, color, name);
			Variables.GRENADE = item;
			return item;
		} else if (type == IMPACTGRENADE) {
			ItemStack item = ItemHandler.setColorName(Material.SLIME_BALL, color, name);
			Variables.IMPACTGRENADE = item;
			return item;
		} else if (type == SINGULARITYGRENADE) {
			ItemStack item = ItemHandler.setColorName(Material.FIREWORK_STAR, color, name);
			Variables.SINGULARITYGRENADE = item;
			return item;
		} else if (type == JETPACK) {
			ItemStack item = ItemHandler.setColorName(Material.DIAMOND_CHESTPLATE, color, name);
			Variables.JETPACK = item;
			return item;
		} else if (type == SPEEDBOOTS) {
			ItemStack item = ItemHandler.setColorName(Material.DIAMOND_BOOTS, color, name);
			Variables.SPEEDBOOTS = item;
			return item;
		} else {
			return null;
		}
	}	
}
