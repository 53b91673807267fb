package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** Stand-in for the Minecraft server (Bukkit API): a player changes the held hotbar slot. */
public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable {

	private final int current;
	private boolean cancelled;

	public PlayerItemHeldEvent(Player who, int previous, int current) {
		super(who);
		this.current = current;
	}

	public int getNewSlot() {
		return current;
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
