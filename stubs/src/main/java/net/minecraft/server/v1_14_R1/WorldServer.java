package net.minecraft.server.v1_14_R1;

import java.util.ArrayList;

import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;

/** Stand-in for the Minecraft server (net.minecraft.server): the server side of a world. */
public class WorldServer extends World {

	public WorldServer(CraftWorld world) {
		super(world);
	}

	public boolean addEntity(Entity entity) {
		entity.world = this;
		entity.dead = false;
		entityList.add(entity);
		return true;
	}

	/** One tick: every entity of a loaded chunk ticks, then dead ones leave the world. */
	public void doTick() {
		for (Entity e : new ArrayList<>(entityList)) {
			if (!e.dead && world.isChunkLoaded((int) Math.floor(e.locX) >> 4, (int) Math.floor(e.locZ) >> 4)) {
				e.tick();
			}
		}
		entityList.removeIf(e -> e.dead);
	}
}
