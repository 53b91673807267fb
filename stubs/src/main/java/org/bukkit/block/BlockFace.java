package org.bukkit.block;

/** Stand-in for the Minecraft server (Bukkit API): the faces of a block. */
public enum BlockFace {
	NORTH, EAST, SOUTH, WEST, UP, DOWN
}
