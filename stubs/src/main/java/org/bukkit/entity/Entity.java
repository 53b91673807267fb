package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

/** Stand-in for the Minecraft server (Bukkit API): an entity in a world. */
public interface Entity extends CommandSender {

	Location getLocation();

	World getWorld();

	UUID getUniqueId();

	int getEntityId();

	EntityType getType();

	boolean teleport(Location location);

	void remove();

	boolean isDead();

	Vector getVelocity();

	void setVelocity(Vector velocity);

	boolean isOnGround();

	List<Entity> getNearbyEntities(double x, double y, double z);

	String getCustomName();

	void setCustomName(String name);

	void setTicksLived(int ticks);

	void setFireTicks(int ticks);

	Entity getPassenger();

	Entity getVehicle();

	boolean isInsideVehicle();

	void setGravity(boolean gravity);

	boolean hasGravity();

	void setFallDistance(float distance);

	EntityDamageEvent getLastDamageCause();
}
