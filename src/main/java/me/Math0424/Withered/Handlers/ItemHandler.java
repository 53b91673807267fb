package me.Math0424.Withered.Handlers;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

/**
 * Builds the items of the older classes.
 */
public class ItemHandler {

	/** An item of that material named in that colour. */
	public static ItemStack setColorName(Material material, ChatColor color, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(color + name);
		item.setItemMeta(meta);
		return item;
	}

	/** The ender chest that places the schematic of that name, named "Structure : name". */
	public static ItemStack createStructure(String name) {
		return setColorName(Material.ENDER_CHEST, ChatColor.AQUA, "Structure : " + name);
	}

	/** A tipped arrow of harming II. */
	public static ItemStack specialArrow() {
		ItemStack arrow = new ItemStack(Material.TIPPED_ARROW);
		PotionMeta meta = (PotionMeta) arrow.getItemMeta();
		meta.setBasePotionData(new PotionData(PotionType.INSTANT_DAMAGE, false, true));
		arrow.setItemMeta(meta);
		return arrow;
	}
}
