package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** Stand-in for the Minecraft server (Bukkit API): a player drags items over slots of an open inventory. */
public class InventoryDragEvent extends Event implements Cancellable {

	private final HumanEntity who;
	private boolean cancelled;

	public InventoryDragEvent(HumanEntity who) {
		this.who = who;
	}

	public HumanEntity getWhoClicked() {
		return who;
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
