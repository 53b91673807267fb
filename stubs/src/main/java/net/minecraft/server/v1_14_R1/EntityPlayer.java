package net.minecraft.server.v1_14_R1;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): a connected player. Its client moves
 * it, so the server does not; a dead player stays in the world until it respawns.
 */
public class EntityPlayer extends EntityHuman {

	public EntityPlayer(WorldServer world, String name) {
		super(world, name);
	}

	@Override
	public CraftPlayer getBukkitEntity() {
		return (CraftPlayer) super.getBukkitEntity();
	}

	@Override
	public void die() {
		if (!getBukkitEntity().isOnline()) {
			super.die();
		}
	}

	@Override
	public void movementTick() {
	}
}
