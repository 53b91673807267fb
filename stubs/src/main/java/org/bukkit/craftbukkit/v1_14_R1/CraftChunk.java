package org.bukkit.craftbukkit.v1_14_R1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_14_R1.Entity;
import net.minecraft.server.v1_14_R1.EntityTypes;
import net.minecraft.server.v1_14_R1.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.event.world.ChunkLoadEvent;

/** Stand-in for the Minecraft server (CraftBukkit): a chunk of a world, loaded or not. */
public class CraftChunk implements Chunk {

	private final CraftWorld world;
	private final int x, z;
	private boolean loaded;
	/** While unloaded, the chunk's entities of saved kinds as tags; they are made again when it loads. */
	final List<NBTTagCompound> saved = new ArrayList<>();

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
	public boolean isLoaded() {
		return loaded;
	}

	/** Loads the chunk; the first load of an unloaded chunk fires a ChunkLoadEvent. */
	@Override
	public boolean load() {
		if (!loaded) {
			loaded = true;
			for (NBTTagCompound tag : saved) {
				Entity e = EntityTypes.a(tag.getString("id")).create(world.getHandle());
				e.f(tag);
				world.getHandle().addEntity(e);
			}
			saved.clear();
			Bukkit.getPluginManager().callEvent(new ChunkLoadEvent(this));
		}
		return true;
	}

	void unload() {
		if (loaded) {
			for (Entity e : new ArrayList<>(world.getHandle().entityList)) {
				if (contains(e)) {
					world.save(e);
				}
			}
		}
		loaded = false;
	}

	/** Whether an entity stands in this chunk. */
	boolean contains(Entity e) {
		return ((int) Math.floor(e.locX) >> 4) == x && ((int) Math.floor(e.locZ) >> 4) == z;
	}

	@Override
	public org.bukkit.entity.Entity[] getEntities() {
		List<org.bukkit.entity.Entity> in = new ArrayList<>();
		for (Entity e : world.getHandle().entityList) {
			if (e.isAlive() && contains(e)) {
				in.add(e.getBukkitEntity());
			}
		}
		return in.toArray(new org.bukkit.entity.Entity[0]);
	}
}
