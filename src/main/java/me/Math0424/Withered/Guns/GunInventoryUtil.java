/*
 * Caps how many primary ("main") and secondary guns a player can hold. A gun is recognised by an
 * item whose display name matches a Gun.guns entry (ignoring case) and whose material matches too.
 * The pickup and container-click handlers cancel the event when the cap would be hit, and
 * canTakeItem returns the same verdict as a boolean for other callers such as the shop. The counts
 * include the cursor item, via getInventoryContents.
 */
package me.Math0424.Withered.Guns;

import java.util.ArrayList;

import me.Math0424.Withered.Config;
import me.Math0424.Withered.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class GunInventoryUtil {
	
	Main main = Main.plugin;
	

	
	public void onEntityPickupItemEvent(EntityPickupItemEvent e) {
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			ItemStack item = e.getItem().getItemStack();
			int totalMain = 0;
			int totalNonMain = 0;
			for (Gun gun : Gun.guns) {
				// Only items that are themselves guns trigger the count; any other pickup is left
				// alone.
				if (item.hasItemMeta() && item.getItemMeta().getDisplayName().equalsIgnoreCase(gun.getName()) && item.getType() == gun.getMaterial()) {
					for (ItemStack i : getInventoryContents(p)) {
						for (Gun g : Gun.guns) {
							if (i != null && i.hasItemMeta() && (i.getItemMeta().getDisplayName().equalsIgnoreCase(g.getName())) && i.getType() == g.getMaterial()) {
								
								if (g.getMainGun()) {
									totalMain++;
									
								} else {
									totalNonMain++;
								}
								// The cap is tested after each counted gun, so with a primary cap
								// of 2, picking up a primary while two primaries are held cancels
								// the pickup.
								if (gun.getMainGun() && Config.maxPrimaryGuns <= totalMain) {
									e.setCancelled(true);
								} else if (!gun.getMainGun() && Config.maxSeccondaryGuns <= totalNonMain) {
									e.setCancelled(true);
								}
								
							}
						}
					}
				}
			}
		}
	}

	public void onInventoryMoveItemEvent(InventoryClickEvent e) {
		try {
		// Only clicks in another inventory, such as a chest, are checked; clicks inside the
		// player's own inventory pass through. Any exception thrown by the check is swallowed, and
		// the event is then left uncancelled.
		if (e.getClickedInventory() != null && e.getClickedInventory() != e.getWhoClicked().getInventory()) {
			Player p = (Player) e.getWhoClicked();
			ItemStack item = e.getCurrentItem();
			if (!canTakeItem(item, p)) {
				e.setCancelled(true);
			}
		}
		} catch (Exception ignored) {
		}
	}
	
	
	/**
	 * Returns true for any item that is not a recognised gun. For a gun, it returns false as soon
	 * as the held count of that gun's class reaches the config limit.
	 */
	public static boolean canTakeItem(ItemStack item, Player p) {
		int totalMain = 0;
		int totalNonMain = 0;
		for (Gun gun : Gun.guns) {
			if (item.hasItemMeta() && item.getItemMeta().getDisplayName().equalsIgnoreCase(gun.getName()) && item.getType() == gun.getMaterial()) {
				ArrayList<ItemStack> inv = getInventoryContents(p);
				for (ItemStack i : inv) {
					for (Gun g : Gun.guns) {
						if (i != null && i.hasItemMeta() && (i.getItemMeta().getDisplayName().equalsIgnoreCase(g.getName())) && i.getType() == g.getMaterial()) {
							if (g.getMainGun()) {
								totalMain++;
								
							} else {
								totalNonMain++;
							}
							if (gun.getMainGun() && Config.maxPrimaryGuns <= totalMain) {
								return false;
							} else if (!gun.getMainGun() && Config.maxSeccondaryGuns <= totalNonMain) {
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}


	//Player Inventory

	public static ArrayList<ItemStack> getInventoryContents(Player p) {
		ArrayList<ItemStack> total = new ArrayList<ItemStack>();
		// Null slots are skipped, but the cursor item below is added whatever it holds.
		for (ItemStack i : p.getInventory()) {
			if (i != null) total.add(i);
		}
		 
		total.add(p.getItemOnCursor());
		return total;
	}

}
