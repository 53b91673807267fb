package net.minecraft.server.v1_13_R2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: an entity, its place, turn and riders. */
public abstract class Entity {

	public World world;
	public double locX, locY, locZ;
	public float yaw, pitch, lastYaw;
	/** How high a step it climbs. */
	public float Q;
	public final List<Entity> passengers = new ArrayList<>();

	public Entity(EntityTypes type, World world) {
	}

	public World getWorld() {
		return world;
	}

	/** Its Bukkit view; no Bukkit class is made for these entities. */
	public org.bukkit.entity.Entity getBukkitEntity() {
		return null;
	}

	public void setSize(float width, float height) {
	}

	public void setCustomName(IChatBaseComponent name) {
	}

	public void setCustomNameVisible(boolean visible) {
	}

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
	}

	public void setYawPitch(float yaw, float pitch) {
	}

	public boolean startRiding(Entity vehicle) {
		return false;
	}

	/** Whether something rides it. */
	public boolean isVehicle() {
		return false;
	}

	/** Its riders. */
	public List<Entity> bP() {
		return passengers;
	}

	/** Plays a sound at it. */
	public void a(SoundEffect sound, float volume, float pitch) {
	}

	/** It steps on a block. */
	protected void a(BlockPosition position, IBlockData block) {
	}
}
