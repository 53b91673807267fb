package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.EntityEvent;

/** Stand-in for the Minecraft server (Spigot API): an entity is about to get on another. */
public class EntityMountEvent extends EntityEvent implements Cancellable {

	private boolean cancelled;

	public EntityMountEvent(Entity what, Entity mount) {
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
