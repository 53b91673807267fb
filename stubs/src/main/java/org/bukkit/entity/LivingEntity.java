package org.bukkit.entity;

/** Stand-in for the Minecraft server (Bukkit API): an entity with health. */
public interface LivingEntity extends Entity {

	double getHealth();

	void setHealth(double health);
}
