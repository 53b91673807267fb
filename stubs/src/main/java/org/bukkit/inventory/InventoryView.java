package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** Stand-in for the Minecraft server (Bukkit API): an inventory a player has open above their own. */
public class InventoryView {

	private final Inventory top;

	public InventoryView(HumanEntity player, Inventory top) {
		this.top = top;
	}

	public Inventory getTopInventory() {
		return top;
	}
}
