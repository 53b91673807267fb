package org.bukkit.craftbukkit.v1_14_R1;

import org.bukkit.Chunk;
import org.bukkit.World;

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

	@Override
	public boolean load() {
		loaded = true;
		return true;
	}
}
