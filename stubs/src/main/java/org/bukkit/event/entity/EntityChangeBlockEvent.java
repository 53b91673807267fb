package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/** Stand-in for the Minecraft server (Bukkit API): an entity changes a block, as a falling block landing. */
public class EntityChangeBlockEvent extends EntityEvent implements Cancellable {

	private boolean cancelled;

	public EntityChangeBlockEvent(Entity what, Block block, BlockData to) {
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
