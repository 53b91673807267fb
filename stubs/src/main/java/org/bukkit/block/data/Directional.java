package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

/** Stand-in for the Minecraft server (Bukkit API): block data of a block that faces a direction. */
public interface Directional extends BlockData {

	BlockFace getFacing();

	void setFacing(BlockFace facing);
}
