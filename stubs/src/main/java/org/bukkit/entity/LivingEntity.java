package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

/** Stand-in for the Minecraft server (Bukkit API): an entity with health. */
public interface LivingEntity extends Entity, ProjectileSource {

	double getHealth();

	void setHealth(double health);

	void damage(double amount);

	void damage(double amount, Entity source);

	void setNoDamageTicks(int ticks);

	void setMaximumNoDamageTicks(int ticks);

	double getEyeHeight();

	Location getEyeLocation();

	boolean addPotionEffect(PotionEffect effect, boolean force);

	/** Whether no solid block lies between this entity's eyes and the other's. */
	boolean hasLineOfSight(Entity other);
	AttributeInstance getAttribute(Attribute attribute);
}
