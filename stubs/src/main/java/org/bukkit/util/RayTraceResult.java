package org.bukkit.util;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

/** Stand-in for the Minecraft server (Bukkit API): where a ray trace hit, and what. */
public class RayTraceResult {

	private final Vector hitPosition;
	private final Entity hitEntity;

	public RayTraceResult(Vector hitPosition, Block hitBlock, Entity hitEntity) {
		this.hitPosition = hitPosition;
		this.hitEntity = hitEntity;
	}

	public Vector getHitPosition() {
		return hitPosition.clone();
	}

	public Entity getHitEntity() {
		return hitEntity;
	}
}
