package net.minecraft.server.v1_14_R1;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftArmorStand;

/** Stand-in for the Minecraft server (net.minecraft.server): an armor stand. */
public class EntityArmorStand extends EntityLiving {

	public EntityArmorStand(World world, double x, double y, double z) {
		super(EntityTypes.ARMOR_STAND, world);
		setPosition(x, y, z);
	}

	@Override
	public CraftArmorStand getBukkitEntity() {
		return (CraftArmorStand) super.getBukkitEntity();
	}
}
