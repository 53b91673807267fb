package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/** Stand-in for the Minecraft server (Bukkit API): an entity is about to be hurt. */
public class EntityDamageEvent extends EntityEvent implements Cancellable {

	/**
	 * Bukkit's DamageCause has many more values, and its event also offers setDamage, which this
	 * stub lacks.
	 */
	public enum DamageCause {
		ENTITY_ATTACK, BLOCK_EXPLOSION, FIRE_TICK, FALL, CUSTOM,
		ENTITY_EXPLOSION, MAGIC
	}

	private final DamageCause cause;
	private final double damage;
	private boolean cancelled;

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() {
		return cause;
	}

	public double getDamage() {
		return damage;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
