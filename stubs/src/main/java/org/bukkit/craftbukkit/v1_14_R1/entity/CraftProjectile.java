package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityProjectile;

import org.bukkit.entity.Projectile;
import org.bukkit.projectiles.ProjectileSource;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of a thrown or shot entity. */
public class CraftProjectile extends CraftEntity implements Projectile {

	public CraftProjectile(EntityProjectile entity) {
		super(entity);
	}

	@Override
	public ProjectileSource getShooter() {
		return entity.projectileSource;
	}
}
