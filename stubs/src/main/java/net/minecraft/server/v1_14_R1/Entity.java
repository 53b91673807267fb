package net.minecraft.server.v1_14_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): an entity of a world; its position,
 * facing and motion, ticked by the stand-in world.
 */
public abstract class Entity {

	private static int entityCount;

	public final int id = ++entityCount;
	protected UUID uniqueID = UUID.randomUUID();
	public World world;
	public double locX, locY, locZ;
	public float yaw, pitch, lastYaw;
	public boolean dead;
	public final List<Entity> passengers = new ArrayList<>();
	protected CraftEntity bukkitEntity;

	public Entity(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}

	public UUID getUniqueID() {
		return uniqueID;
	}

	public int getId() {
		return id;
	}

	public CraftEntity getBukkitEntity() {
		if (bukkitEntity == null) {
			bukkitEntity = CraftEntity.getEntity(this);
		}
		return bukkitEntity;
	}

	public void setPosition(double x, double y, double z) {
		locX = x;
		locY = y;
		locZ = z;
	}

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		setPosition(x, y, z);
		this.yaw = yaw;
		this.pitch = pitch;
		this.lastYaw = yaw;
	}

	public boolean isAlive() {
		return !dead;
	}

	public void die() {
		dead = true;
	}

	/** Called by the stand-in world once a tick. */
	public void tick() {
	}
}
