package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/** Stand-in for the Minecraft server (Bukkit API): an entity is about to catch fire. */
public class EntityCombustEvent extends EntityEvent implements Cancellable {

	private boolean cancelled;

	public EntityCombustEvent(Entity what, int duration) {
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
