package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

/** Stand-in for the Minecraft server (Bukkit API): a creature is about to appear; cancelling stops it. */
public class CreatureSpawnEvent extends EntityEvent implements Cancellable {

	/**
	 * Only five spawn reasons here; Bukkit's SpawnReason has many more, such as SPAWNER and
	 * BREEDING.
	 */
	public enum SpawnReason {
		NATURAL, SPAWNER_EGG, EGG, CUSTOM, DEFAULT
	}

	private final SpawnReason reason;
	private boolean cancelled;

	public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason reason) {
		super(spawnee);
		this.reason = reason;
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public SpawnReason getSpawnReason() {
		return reason;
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
