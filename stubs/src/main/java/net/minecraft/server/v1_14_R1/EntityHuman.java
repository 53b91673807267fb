package net.minecraft.server.v1_14_R1;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftHumanEntity;

/** Stand-in for the Minecraft server (net.minecraft.server): a player's body. */
public abstract class EntityHuman extends EntityLiving {

	private final String name;

	/**
	 * Minecraft's takes a GameProfile; this one a name.
	 */
	public EntityHuman(World world, String name) {
		super(EntityTypes.PLAYER, world);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public CraftHumanEntity getBukkitEntity() {
		return (CraftHumanEntity) super.getBukkitEntity();
	}
}
