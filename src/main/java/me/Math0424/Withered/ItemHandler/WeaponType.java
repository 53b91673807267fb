/*
 * Names the bow and grenade kinds and builds their display-named item templates. Each template is
 * stored in the matching Variables field, so later isSimilar checks, such as those in
 * GrenadeHandler, compare against the most recently created one.
 */
package me.Math0424.Withered.ItemHandler;

import me.Math0424.Withered.Variables;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public enum WeaponType {
	
	SHOTBOW,
	ELITEBOW,
	PROBOW,
	ADVANCEDBOW,
	BASICBOW,
	
	IMPACTGRENADE,
	GRENADE,
	SINGULARITYGRENADE;
	
	public static ItemStack createWeapon(WeaponType type, String name, ChatColor color) {
		// A bow is built on every call. The grenade branches ignore it and build their own item. A
		// null type matches no branch and returns null.
		ItemStack bow = itemHandler(Material.BOW, color, name);
		if (type == BASICBOW) {
			Variables.BASICBOW = bow;
			return bow;
		} else if (type == ADVANCEDBOW) {
			Variables.ADVANCEDBOW = bow;
			return bow;
		} else if (type == PROBOW) {
			Variables.PROBOW = bow;
			return bow;
		} else if (type == ELITEBOW) {
			Variables.ELITEBOW = bow;
			return bow;
		} else if (type == SHOTBOW) {
			Variables.SHOTBOW = bow;
			return bow;
		} else if (type == GRENADE) {
			ItemStack grenade = itemHandler(Material.FIRE_CHARGE, color, name);
			Variables.GRENADE = grenade;
			return grenade;
		} else if (type == IMPACTGRENADE) {
			ItemStack grenade = itemHandler(Material.SLIME_BALL, color, name);
			Variables.IMPACTGRENADE = grenade;
			return grenade;
		} else if (type == SINGULARITYGRENADE) {
			ItemStack grenade = itemHandler(Material.FIREWORK_STAR, color, name);
			Variables.SINGULARITYGRENADE = grenade;
			return grenade;
		}
		return null;	
	}
	
	
	
	/**
	 * The colour is prefixed to the name, so ChatColor.RED with "Grenade" yields the red format
	 * code followed by "Grenade" as the display name.
	 */
	static ItemStack itemHandler(Material material, ChatColor color, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(color+name);
		item.setItemMeta(itemMeta);
		return item;
	}

}
