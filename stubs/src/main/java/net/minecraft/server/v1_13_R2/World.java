package net.minecraft.server.v1_13_R2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a world and its entities. */
public class World {

	public boolean isClientSide;
	public final List<Entity> entityList = new ArrayList<>();
	public WorldData getWorldData() {
		return null;
	}

	public boolean addEntity(Entity entity) {
		return entityList.add(entity);
	}
}
