package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a mob looks at the nearest entity of a class within a range. */
public class PathfinderGoalLookAtPlayer extends PathfinderGoal {

	public PathfinderGoalLookAtPlayer(EntityInsentient mob, Class<? extends EntityLiving> target, float range) {
	}
}
