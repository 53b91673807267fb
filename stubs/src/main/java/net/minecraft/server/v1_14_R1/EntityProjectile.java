package net.minecraft.server.v1_14_R1;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftProjectile;
import org.bukkit.event.entity.ProjectileHitEvent;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): a thrown or shot entity. Each tick it
 * flies its motion; the first solid block or living entity (not its shooter in its first 5 ticks)
 * on that path is passed to a(MovingObjectPosition), after a ProjectileHitEvent, while it is still
 * where the tick began.
 */
public abstract class EntityProjectile extends Entity {

	public EntityLiving shooter;
	public UUID shooterId;

	public EntityProjectile(EntityTypes<? extends EntityProjectile> type, World world) {
		super(type, world);
	}

	protected abstract void a(MovingObjectPosition position);

	private void hit(MovingObjectPosition position) {
		Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(getBukkitEntity()));
		a(position);
	}

	@Override
	public CraftProjectile getBukkitEntity() {
		return (CraftProjectile) super.getBukkitEntity();
	}

	@Override
	public void tick() {
		super.tick();
		Vec3D mot = getMot();
		double length = Math.sqrt(mot.x * mot.x + mot.y * mot.y + mot.z * mot.z);
		int steps = Math.max(1, (int) Math.ceil(length / 0.1));
		for (int i = 1; i <= steps && !dead; i++) {
			double x = locX + mot.x * i / steps, y = locY + mot.y * i / steps, z = locZ + mot.z * i / steps;
			for (Entity e : world.entityList) {
				if (e instanceof EntityLiving && e.isAlive() && (e != shooter || ticksLived > 5) && e.contains(x, y, z, 0.3)) {
					hit(new MovingObjectPositionEntity(e));
					return;
				}
			}
			int bx = (int) Math.floor(x), by = (int) Math.floor(y), bz = (int) Math.floor(z);
			if (world.getWorld().getBlockData(bx, by, bz).getMaterial().isSolid()) {
				hit(new MovingObjectPositionBlock(new BlockPosition(bx, by, bz)));
				return;
			}
		}
		setPosition(locX + mot.x, locY + mot.y, locZ + mot.z);
		setMot(new Vec3D(mot.x * 0.99, isNoGravity() ? mot.y * 0.99 : mot.y * 0.99 - 0.03, mot.z * 0.99));
		if (locY < -64) {
			die();
		}
	}
}
