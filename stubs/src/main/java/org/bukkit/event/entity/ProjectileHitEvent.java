package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

/** Stand-in for the Minecraft server (Bukkit API): a projectile has hit a block or an entity. */
public class ProjectileHitEvent extends EntityEvent {


	public ProjectileHitEvent(Projectile what) {
		super(what);
	}

	@Override
	public Projectile getEntity() {
		return (Projectile) entity;
	}
}
