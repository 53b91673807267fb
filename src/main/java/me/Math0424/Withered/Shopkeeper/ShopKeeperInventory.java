/*
 * Builds a 36-slot shop inventory for one player and opens it. Its contents come from the
 * "shopKeeperInventory" string list in the shop keeper config. Each entry is colon-separated as
 * type:slot:name:price, except arrows, which use type:slot:price. In Quality Armory mode only car
 * entries are used, and a paper link item is placed at slot 13; otherwise bow, arrow, car and
 * grenade entries are all read. Every shop item carries a single lore line giving its price in
 * souls, and itemHandler builds the plain named items.
 */
package me.Math0424.Withered.Shopkeeper;

import java.util.ArrayList;
import java.util.List;

import me.Math0424.Withered.Bows.BowType;
import me.Math0424.Withered.Config;
import me.Math0424.Withered.Util.Write;
import me.Math0424.Withered.Variables;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopKeeperInventory {

	public ShopKeeperInventory(Player p) {
		// The sound plays before parsing, so it is heard even when a bad entry later stops the
		// shop from opening.
		p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_YES, 1, 1);
		Inventory inv = Bukkit.createInventory(null, 36, ChatColor.DARK_GREEN + "ShopKeeper");
		int slot = 0;
		String name = "";
		if (Variables.USE_QUALITY_ARMORY) {
			for (String s : Config.shopKeeperData.getStringList("shopKeeperInventory")) {
				// For example, "car:5:pig:100" gives classification car, slot 5, name pig and
				// price 100. Too few parts or a non-numeric number throws, and the catch blocks
				// below handle it.
				String[] part = s.split(":");
				String classification;
				int price;
				try {
					classification = part[0];
					// The slot must lie in 0–35 for this 36-slot inventory.
					slot = Integer.parseInt(part[1]);
				} catch (Exception e) {
					Write.toConsole(ChatColor.RED, "Error while loading shopkeeperinventory! " + s);
					// Returning here skips openInventory, so one malformed entry stops every later
					// entry and no shop opens.
					return;
				}
				if (classification.equalsIgnoreCase("car")) {
					try {
						name = part[2];
						price = Integer.parseInt(part[3]);
					} catch (Exception e) {
						Write.toConsole(ChatColor.RED, "Error while loading shopkeeperinventory! " + s);
						return;
					}
					// Car names other than pig, cow or wolf leave the slot empty without logging.
					if (name.equalsIgnoreCase("pig")) {
						inv.setItem(slot, itemHandler(Material.PIG_SPAWN_EGG, ChatColor.LIGHT_PURPLE, "PigCar", price));
					} else if (name.equalsIgnoreCase("cow")) {
						inv.setItem(slot, itemHandler(Material.COW_SPAWN_EGG, ChatColor.DARK_GRAY, "CowTruck", price));
					} else if (name.equalsIgnoreCase("wolf")) {
						inv.setItem(slot, itemHandler(Material.WOLF_SPAWN_EGG, ChatColor.WHITE, "WolfATV", price));
					}
				}
			}
			// This item is placed after the loop, so it replaces any car configured for slot 13.
			ItemStack item = new ItemStack(Material.PAPER);
			ItemMeta itemMeta = item.getItemMeta();
			itemMeta.setDisplayName(ChatColor.AQUA + "Quality Armory Shop");
			List<String> lore = new ArrayList<String>();
			lore.add("Opens the Quality Armory shop");
			itemMeta.setLore(lore);
			item.setItemMeta(itemMeta);
			inv.setItem(13, item);
		} else {
			for (String s : Config.shopKeeperData.getStringList("shopKeeperInventory")) {
				String[] part = s.split(":");
				String classification;
				int price;
				try {
					classification = part[0];
					slot = Integer.parseInt(part[1]);
				} catch (Exception e) {
					Write.toConsole(ChatColor.RED, "Error while loading shopkeeperinventory! " + s);
					return;
				}
				if (classification.equalsIgnoreCase("bow")) {
					try {
						name = part[2];
						price = Integer.parseInt(part[3]);
					} catch (Exception e) {
						Write.toConsole(ChatColor.RED, "Error while loading shopkeeperinventory! " + s);
						return;
					}

					for (BowType b : Variables.BOWS) {
						// This is a substring match on display names, so a short name can match
						// several bows; each match writes the same slot, and the last matching bow
						// in Variables.BOWS wins.
						if (b.getItemStack().getItemMeta().getDisplayName().contains(name)) {
							ItemStack item = new ItemStack(b.getItemStack());
							ItemMeta itemMeta = item.getItemMeta();
							List<String> lore = new ArrayList<String>();
							lore.add("This costs " + price + " souls");
							// The bow's original lore is replaced entirely by the price line.
							itemMeta.setLore(lore);
							item.setItemMeta(itemMeta);
							inv.setItem(slot, item);
						}
					}

				} else if (classification.equalsIgnoreCase("arrow")) {
					try {
						// Arrow entries have no name part, so the price is at index 2, as in
						// "arrow:3:10".
						price = Integer.parseInt(part[2]);
					} catch (Exception e) {
						Write.toConsole(ChatColor.RED, "Error while loading shopkeeperinventory! " + s);
						return;
					}
					inv.setItem(slot, itemHandler(Material.ARROW, ChatColor.WHITE, "Arrow", price));
				} else if (classification.equalsIgnoreCase("car")) {
					try {
						name = part[2];
						price = Integer.parseInt(part[3]);
					} catch (Exception e) {
						Write.toConsole(ChatColor.RED, "Error while loading shopkeeperinventory! " + s);
						return;
					}
					if (name.equalsIgnoreCase("pig")) {
						inv.setItem(slot, itemHandler(Material.PIG_SPAWN_EGG, ChatColor.LIGHT_PURPLE, "PigCar", price));
					} else if (name.equalsIgnoreCase("cow")) {
						inv.setItem(slot, itemHandler(Material.COW_SPAWN_EGG, ChatColor.DARK_GRAY, "CowTruck", price));
					} else if (name.equalsIgnoreCase("wolf")) {
						inv.setItem(slot, itemHandler(Material.WOLF_SPAWN_EGG, ChatColor.WHITE, "WolfATV", price));
					}
				} else if (classification.equalsIgnoreCase("grenade")) {
					try {
						name = part[2];
						price = Integer.parseInt(part[3]);
					} catch (Exception e) {
						Write.toConsole(ChatColor.RED, "Error while loading shopkeeperinventory! " + s);
						return;
					}
					// Grenade names are compared ignoring case. The stacks are copied from the
					// templates in Variables, so setting lore on the copy leaves the templates
					// unchanged.
					if (name.equalsIgnoreCase("grenade")) {
						ItemStack item = new ItemStack(Variables.GRENADE);
						ItemMeta itemMeta = item.getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("This costs " + price + " souls");
						itemMeta.setLore(lore);
						item.setItemMeta(itemMeta);
						inv.setItem(slot, item);
					} else if (name.equalsIgnoreCase("impactGrenade")) {
						ItemStack item = new ItemStack(Variables.IMPACTGRENADE);
						ItemMeta itemMeta = item.getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("This costs " + price + " souls");
						itemMeta.setLore(lore);
						item.setItemMeta(itemMeta);
						inv.setItem(slot, item);
					} else if (name.equalsIgnoreCase("singularityGrenade")) {
						ItemStack item = new ItemStack(Variables.SINGULARITYGRENADE);
						ItemMeta itemMeta = item.getItemMeta();
						List<String> lore = new ArrayList<String>();
						lore.add("This costs " + price + " souls");
						itemMeta.setLore(lore);
						item.setItemMeta(itemMeta);
						inv.setItem(slot, item);
					}
				}
			}
		}
		p.openInventory(inv);
	}

	/**
	 * Returns a single new stack with the colour prefix before the name and one price lore line.
	 * For example, (ARROW, WHITE, "Arrow", 10) gives a white "Arrow" whose lore reads "This costs
	 * 10 souls".
	 */
	ItemStack itemHandler(Material material, ChatColor color, String name, int price) {
		ItemStack item = new ItemStack(material);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(color + name);
		List<String> lore = new ArrayList<String>();
		lore.add("This costs " + price + " souls");
		itemMeta.setLore(lore);
		item.setItemMeta(itemMeta);
		return item;
	}

}
