package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): the mob looks at the nearest entity of a kind; nothing reads where it looks, so the goal does nothing. */
public class PathfinderGoalLookAtPlayer extends PathfinderGoal {

	public PathfinderGoalLookAtPlayer(EntityInsentient mob, Class<? extends EntityLiving> target, float range) {
	}

	@Override
	public void e() {
	}
}
