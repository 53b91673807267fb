package org.bukkit;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** Stand-in for the Minecraft server (Bukkit API): a world of blocks and entities. */
public interface World {

	String getName();

	UUID getUID();

	File getWorldFolder();

	Location getSpawnLocation();

	List<Player> getPlayers();

	Block getBlockAt(int x, int y, int z);

	Chunk getChunkAt(int x, int z);
}
