package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Stand-in for the Minecraft server (Bukkit API): a player drops an item. */
public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {

	private boolean cancelled;

	public PlayerDropItemEvent(Player who) {
		super(who);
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
