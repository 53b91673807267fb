package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityFallingBlock;

import org.bukkit.entity.FallingBlock;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of a falling block. */
public class CraftFallingBlock extends CraftEntity implements FallingBlock {

	public CraftFallingBlock(EntityFallingBlock entity) {
		super(entity);
	}

	@Override
	public EntityFallingBlock getHandle() {
		return (EntityFallingBlock) entity;
	}

	@Override
	public void setDropItem(boolean drop) {
		getHandle().dropItem = drop;
	}

	@Override
	public String describe() {
		return super.describe() + " " + getHandle().getBlock().getMaterial();
	}
}
