package me.Math0424.Withered.Shopkeeper;

import me.Math0424.Withered.Handlers.MoneyHandler;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Sells from the ShopKeeperInventory: a click on an item whose lore reads "This costs N souls"
 * takes N souls and gives the item without that line.
 */
public class ShopKeeperHandler {

	MoneyHandler mh = new MoneyHandler();

	public ShopKeeperHandler(InventoryClickEvent e) {
		if (!e.getInventory().getTitle().equals(ChatColor.DARK_GREEN + "ShopKeeper")) {
			return;
		}
		e.setCancelled(true);
		ItemStack item = e.getCurrentItem();
		if (item == null || !item.hasItemMeta() || item.getItemMeta().getLore() == null) {
			return;
		}
		String price = item.getItemMeta().getLore().get(0).replaceAll("[^0-9]", "");
		Player p = (Player) e.getWhoClicked();
		if (!price.isEmpty() && mh.RemoveMoney(p, Integer.parseInt(price))) {
			ItemStack bought = item.clone();
			ItemMeta meta = bought.getItemMeta();
			meta.setLore(null);
			bought.setItemMeta(meta);
			p.getInventory().addItem(bought);
		}
	}
}
