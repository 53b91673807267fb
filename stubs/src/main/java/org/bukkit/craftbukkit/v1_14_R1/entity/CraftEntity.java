package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.UUID;

import net.minecraft.server.v1_14_R1.Entity;
import net.minecraft.server.v1_14_R1.EntityHuman;
import net.minecraft.server.v1_14_R1.EntityLiving;
import net.minecraft.server.v1_14_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of a server entity. */
public class CraftEntity implements org.bukkit.entity.Entity {

	protected final Entity entity;

	public CraftEntity(Entity entity) {
		this.entity = entity;
	}

	/** The Bukkit view that fits the entity's kind. */
	public static CraftEntity getEntity(Entity entity) {
		if (entity instanceof EntityPlayer) {
			return new CraftPlayer((EntityPlayer) entity);
		}
		if (entity instanceof EntityHuman) {
			return new CraftHumanEntity((EntityHuman) entity);
		}
		if (entity instanceof EntityLiving) {
			return new CraftLivingEntity((EntityLiving) entity);
		}
		return new CraftEntity(entity);
	}

	public Entity getHandle() {
		return entity;
	}

	@Override
	public Location getLocation() {
		return new Location(getWorld(), entity.locX, entity.locY, entity.locZ, entity.yaw, entity.pitch);
	}

	@Override
	public World getWorld() {
		return entity.world.getWorld();
	}

	@Override
	public UUID getUniqueId() {
		return entity.getUniqueID();
	}

	@Override
	public int getEntityId() {
		return entity.getId();
	}

	@Override
	public boolean teleport(Location location) {
		if (location.getWorld() != getWorld()) {
			entity.world.entityList.remove(entity);
			((org.bukkit.craftbukkit.v1_14_R1.CraftWorld) location.getWorld()).getHandle().addEntity(entity);
		}
		entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		return true;
	}

	@Override
	public void remove() {
		entity.die();
	}

	@Override
	public boolean isDead() {
		return !entity.isAlive();
	}

	@Override
	public String getName() {
		return getClass().getSimpleName().replace("Craft", "");
	}

	@Override
	public void sendMessage(String message) {
	}

	@Override
	public boolean isOp() {
		return false;
	}

	@Override
	public boolean hasPermission(String name) {
		return org.bukkit.Bukkit.getPluginManager().hasDefaultPermission(name, isOp());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CraftEntity && ((CraftEntity) o).entity == entity;
	}

	@Override
	public int hashCode() {
		return entity.hashCode();
	}
}
