package org.bukkit.projectiles;

import org.bukkit.entity.Projectile;
import org.bukkit.util.Vector;

/** Stand-in for the Minecraft server (Bukkit API): what a projectile can be shot by. */
public interface ProjectileSource {

	/** Shoots a projectile of that kind; the stand-in has none of these kinds to shoot. */
	default <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		throw new UnsupportedOperationException("the stand-in shoots no " + projectile.getSimpleName());
	}

	default <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
		return launchProjectile(projectile);
	}
}
