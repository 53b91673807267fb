package org.bukkit.block;

import org.bukkit.block.data.BlockData;

/** Stand-in for the Minecraft server (Bukkit API): a block's data as it was when taken; update writes it back. */
public class BlockState {

	protected final Block block;
	private final BlockData data;

	public BlockState(Block block) {
		this.block = block;
		this.data = block.getBlockData();
	}

	public BlockData getBlockData() {
		return data;
	}

	public boolean update(boolean force, boolean applyPhysics) {
		block.setBlockData(data);
		return true;
	}
}
