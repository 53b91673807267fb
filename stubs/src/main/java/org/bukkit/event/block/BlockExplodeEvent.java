package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

/** Stand-in for the Minecraft server (Bukkit API): an explosion with no entity behind it is about to break blocks. */
public class BlockExplodeEvent extends BlockEvent implements Cancellable {

	private final List<Block> blocks;
	private boolean cancelled;

	public BlockExplodeEvent(Block what, List<Block> blocks) {
		super(what);
		this.blocks = blocks;
	}

	public List<Block> blockList() {
		return blocks;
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
