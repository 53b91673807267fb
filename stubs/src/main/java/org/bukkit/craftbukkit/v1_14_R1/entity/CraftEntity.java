package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_14_R1.Entity;
import net.minecraft.server.v1_14_R1.EntityArmorStand;
import net.minecraft.server.v1_14_R1.EntityFallingBlock;
import net.minecraft.server.v1_14_R1.EntityHuman;
import net.minecraft.server.v1_14_R1.EntityItem;
import net.minecraft.server.v1_14_R1.EntityLiving;
import net.minecraft.server.v1_14_R1.EntityMonster;
import net.minecraft.server.v1_14_R1.EntityPlayer;
import net.minecraft.server.v1_14_R1.EntityProjectile;
import net.minecraft.server.v1_14_R1.IChatBaseComponent;
import net.minecraft.server.v1_14_R1.Vec3D;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of a server entity. */
public class CraftEntity implements org.bukkit.entity.Entity {

	protected final Entity entity;
	private EntityDamageEvent lastDamageCause;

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
		if (entity instanceof EntityArmorStand) {
			return new CraftArmorStand((EntityArmorStand) entity);
		}
		if (entity instanceof EntityMonster && entity.getEntityType().bukkitType.name().matches("ZOMBIE|HUSK|DROWNED")) {
			return new CraftZombie((EntityMonster) entity);
		}
		if (entity instanceof EntityLiving) {
			return new CraftLivingEntity((EntityLiving) entity);
		}
		if (entity instanceof EntityItem) {
			return new CraftItem((EntityItem) entity);
		}
		if (entity instanceof EntityProjectile) {
			return new CraftProjectile((EntityProjectile) entity);
		}
		if (entity instanceof EntityFallingBlock) {
			return new CraftFallingBlock((EntityFallingBlock) entity);
		}
		// Any entity the checks above miss becomes a plain view here. CraftBukkit maps far more
		// kinds and fails on an entity type it does not know.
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
	public EntityType getType() {
		return entity.getEntityType().bukkitType;
	}

	@Override
	public boolean teleport(Location location) {
		if (location.getWorld() != getWorld()) {
			entity.world.entityList.remove(entity);
			((CraftWorld) location.getWorld()).getHandle().addEntity(entity);
		}
		entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		// This always moves the entity and returns true. CraftBukkit returns false for a dead
		// entity or one with passengers, and takes the entity off any vehicle before moving it.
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
	public Vector getVelocity() {
		Vec3D mot = entity.getMot();
		return new Vector(mot.x, mot.y, mot.z);
	}

	@Override
	public void setVelocity(Vector velocity) {
		entity.setMot(new Vec3D(velocity.getX(), velocity.getY(), velocity.getZ()));
	}

	@Override
	public boolean isOnGround() {
		return entity.onGround;
	}

	@Override
	public List<org.bukkit.entity.Entity> getNearbyEntities(double x, double y, double z) {
		List<org.bukkit.entity.Entity> near = new ArrayList<>(getWorld().getNearbyEntities(getLocation(), x, y, z));
		near.remove(this);
		return near;
	}

	@Override
	public String getCustomName() {
		return entity.getCustomName() == null ? null : entity.getCustomName().getText();
	}

	@Override
	public void setCustomName(String name) {
		entity.setCustomName(name == null ? null : new IChatBaseComponent(name));
	}

	@Override
	public void setTicksLived(int ticks) {
		entity.ticksLived = ticks;
	}

	@Override
	public void setFireTicks(int ticks) {
		entity.fireTicks = ticks;
	}

	@Override
	public org.bukkit.entity.Entity getPassenger() {
		return entity.passengers.isEmpty() ? null : entity.passengers.get(0).getBukkitEntity();
	}

	@Override
	public org.bukkit.entity.Entity getVehicle() {
		return entity.getVehicle() == null ? null : entity.getVehicle().getBukkitEntity();
	}

	@Override
	public boolean isInsideVehicle() {
		return entity.getVehicle() != null;
	}

	@Override
	public void setGravity(boolean gravity) {
		entity.setNoGravity(!gravity);
	}

	@Override
	public boolean hasGravity() {
		return !entity.isNoGravity();
	}

	@Override
	public void setFallDistance(float distance) {
		entity.fallDistance = distance;
	}

	@Override
	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}

	/** A line for the console's entity list. */
	public String describe() {
		Location l = getLocation();
		return String.format("%d %s%s at %.2f %.2f %.2f", getEntityId(), getType(), getCustomName() == null ? "" : " '" + getCustomName() + "'", l.getX(), l.getY(), l.getZ());
	}

	@Override
	public String getName() {
		return getCustomName() != null ? getCustomName() : getType().name();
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
		return Bukkit.getPluginManager().hasDefaultPermission(name, isOp());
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
