package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;

/** Stand-in for the Minecraft server (Bukkit API): a player's food level is about to change. */
public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {

	private boolean cancelled;

	public FoodLevelChangeEvent(HumanEntity what, int level) {
		super(what);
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
