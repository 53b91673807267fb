package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Minecraft server (Bukkit API): a player clicks a slot of the inventory they have
 * open (the top one) or of their own below it.
 */
public class InventoryClickEvent extends Event implements Cancellable {

	private final HumanEntity who;
	private final Inventory top;
	private final Inventory clicked;
	private final int slot;
	private ItemStack cursor;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, Inventory top, Inventory clicked, int slot, ItemStack cursor) {
		this.who = who;
		this.top = top;
		this.clicked = clicked;
		this.slot = slot;
		this.cursor = cursor;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	/** The inventory open above the player's own. */
	public Inventory getInventory() {
		return top;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return clicked == null ? null : clicked.getItem(slot);
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public void setCursor(ItemStack cursor) {
		this.cursor = cursor;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
