package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a thing a mob does. */
public abstract class PathfinderGoal {
}
