package net.minecraft.server.v1_14_R1;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;

/** Stand-in for the Minecraft server (net.minecraft.server): a connected player. */
public class EntityPlayer extends EntityHuman {

	public EntityPlayer(WorldServer world, String name) {
		super(world, name);
	}

	@Override
	public CraftPlayer getBukkitEntity() {
		return (CraftPlayer) super.getBukkitEntity();
	}
}
