package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a thing a mob does, a step each tick. */
public abstract class PathfinderGoal {

	public abstract void e();
}
