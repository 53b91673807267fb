package org.bukkit.block.data;

/** Stand-in for the Minecraft server (Bukkit API): a block that can hold water. */
public interface Waterlogged extends BlockData {

	boolean isWaterlogged();
}
