package net.minecraft.server.v1_14_R1;

import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): a connected player. Its client moves
 * it where the player is told and, unless it rides, by the motion set on it, falling and slowing
 * down as any living entity does and stopping on the ground; a dead player stays in the world
 * until it respawns.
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

	/** Another player whose team holds both and forbids friendly fire does not hurt this one. */
	@Override
	public boolean damageEntity(DamageSource source, float amount) {
		if (source.getEntity() instanceof EntityPlayer && !((EntityPlayer) source.getEntity()).getBukkitEntity().canHurt(getBukkitEntity())) {
			return false;
		}
		return super.damageEntity(source, amount);
	}

	@Override
	public void movementTick() {
		if (getVehicle() == null) {
			e(Vec3D.a);
			if (onGround) {
				setMot(new Vec3D(getMot().x, 0, getMot().z));
			}
		}
	}
}
