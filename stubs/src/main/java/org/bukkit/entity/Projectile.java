package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

/** Stand-in for the Minecraft server (Bukkit API): a thrown or shot entity. */
public interface Projectile extends Entity {

	ProjectileSource getShooter();
}
