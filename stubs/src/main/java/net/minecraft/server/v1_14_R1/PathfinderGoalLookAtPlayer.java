package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): the mob turns its head to the nearest entity of a kind in range. */
public class PathfinderGoalLookAtPlayer extends PathfinderGoal {

	private final EntityInsentient mob;
	private final Class<? extends EntityLiving> target;
	private final float range;

	public PathfinderGoalLookAtPlayer(EntityInsentient mob, Class<? extends EntityLiving> target, float range) {
		this.mob = mob;
		this.target = target;
		this.range = range;
	}

	@Override
	public void e() {
		Entity nearest = null;
		double best = range * range;
		for (Entity e : mob.world.entityList) {
			double d = (e.locX - mob.locX) * (e.locX - mob.locX) + (e.locZ - mob.locZ) * (e.locZ - mob.locZ);
			if (target.isInstance(e) && e.isAlive() && d <= best) {
				nearest = e;
				best = d;
			}
		}
		if (nearest != null) {
			mob.aM = (float) Math.toDegrees(Math.atan2(mob.locX - nearest.locX, nearest.locZ - mob.locZ));
		}
	}
}
