package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityLiving;

import org.bukkit.entity.LivingEntity;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of an entity with health. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {

	public CraftLivingEntity(EntityLiving entity) {
		super(entity);
	}

	@Override
	public EntityLiving getHandle() {
		return (EntityLiving) entity;
	}

	@Override
	public double getHealth() {
		return getHandle().getHealth();
	}

	@Override
	public void setHealth(double health) {
		getHandle().setHealth((float) health);
	}
}
