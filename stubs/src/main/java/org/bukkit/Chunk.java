package org.bukkit;

/** Stand-in for the Minecraft server (Bukkit API): a 16 by 16 column of a world. */
public interface Chunk {

	World getWorld();

	boolean isLoaded();

	boolean load();

	org.bukkit.entity.Entity[] getEntities();
}
