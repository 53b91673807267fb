package me.Math0424.Withered.Util;

import java.util.HashMap;

import me.Math0424.Withered.Endgame.EndGame;
import me.Math0424.Withered.Variables;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The fixed part of every player's inventory: the chat item in slot 9, the money item in 18 and
 * glass panes in 10-17 and 19-33 (slot 10 holds the end game diamond for its holder). Players
 * cannot move these items; a money item already in slot 18 keeps its balance.
 */
public class InventoryUtil {

	public static ItemStack chatItem = WitheredUtil.createItemStack(ChatColor.GREEN + "Chat mode", Material.PAPER);
	public static ItemStack glass = WitheredUtil.createItemStack(" ", Material.GRAY_STAINED_GLASS_PANE);

	/** The important items by slot. */
	public static HashMap<Integer, ItemStack> importantItems = new HashMap<>();

	static {
		importantItems.put(9, chatItem);
		for (int slot = 10; slot < 34; slot++) {
			importantItems.put(slot, slot == 18 ? Variables.MONEY : glass);
		}
	}

	public void populateInventory(Player p) {
		for (Integer slot : importantItems.keySet()) {
			if (!(slot == 10 && p == EndGame.holder) && !WitheredUtil.isSimilarNameType(p.getInventory().getItem(slot), importantItems.get(slot))) {
				p.getInventory().setItem(slot, importantItems.get(slot).clone());
			}
		}
	}
}
