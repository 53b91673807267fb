package org.bukkit.craftbukkit.v1_14_R1;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.event.world.ChunkLoadEvent;

/** Stand-in for the Minecraft server (CraftBukkit): a chunk of a world, loaded or not. */
public class CraftChunk implements Chunk {

	private final CraftWorld world;
	private final int x, z;
	private boolean loaded;

	CraftChunk(CraftWorld world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getZ() {
		return z;
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	/** Loads the chunk; the first load of an unloaded chunk fires a ChunkLoadEvent. */
	@Override
	public boolean load() {
		if (!loaded) {
			loaded = true;
			Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(this));
		}
		return true;
	}

	void unload() {
		loaded = false;
	}
}
