package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Stand-in for the Minecraft server (Bukkit API): a player drops an item. */
public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {

	private final Item drop;
	private boolean cancelled;

	public PlayerDropItemEvent(Player who, Item drop) {
		super(who);
		this.drop = drop;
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
