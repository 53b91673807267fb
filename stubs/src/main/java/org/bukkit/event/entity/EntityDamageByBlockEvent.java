package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/** Stand-in for the Minecraft server (Bukkit API): an entity is about to be hurt by a block or an explosion. */
public class EntityDamageByBlockEvent extends EntityDamageEvent {

	private final Block damager;

	public EntityDamageByBlockEvent(Block damager, Entity damagee, DamageCause cause, double damage) {
		super(damagee, cause, damage);
		this.damager = damager;
	}

	public Block getDamager() {
		return damager;
	}
}
