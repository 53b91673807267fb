package net.minecraft.server.v1_14_R1;

import org.bukkit.block.data.BlockData;

/** Stand-in for the Minecraft server (net.minecraft.server): the state of a block. */
public class IBlockData {

	public IBlockData(BlockData data) {
	}
}
