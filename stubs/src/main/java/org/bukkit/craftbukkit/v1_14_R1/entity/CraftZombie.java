package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityMonster;

import org.bukkit.entity.Zombie;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of a zombie, husk or drowned. */
public class CraftZombie extends CraftLivingEntity implements Zombie {

	public CraftZombie(EntityMonster entity) {
		super(entity);
	}
}
