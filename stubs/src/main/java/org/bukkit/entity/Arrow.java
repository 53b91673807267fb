package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

/** Stand-in for the Minecraft server (Bukkit API): an arrow shot from a bow. */
public interface Arrow extends Projectile {

	void setShooter(ProjectileSource source);
}
