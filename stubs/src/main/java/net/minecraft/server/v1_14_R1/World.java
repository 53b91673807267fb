package net.minecraft.server.v1_14_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;

/** Stand-in for the Minecraft server (net.minecraft.server): a world's entities, ticked one by one. */
public abstract class World {

	public final boolean isClientSide = false;
	protected final CraftWorld world;
	public final List<Entity> entityList = new ArrayList<>();

	protected World(CraftWorld world) {
		this.world = world;
	}

	public CraftWorld getWorld() {
		return world;
	}

	public WorldData getWorldData() {
		return new WorldData(world.getName());
	}

	/** Shows clients an entity's effect, such as a projectile breaking; the stand-in has no clients. */
	public void broadcastEntityEffect(Entity entity, byte effect) {
	}
}
