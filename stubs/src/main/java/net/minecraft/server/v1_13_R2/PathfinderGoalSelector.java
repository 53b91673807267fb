package net.minecraft.server.v1_13_R2;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a mob's goals, by priority. */
public class PathfinderGoalSelector {

	private final Map<Integer, PathfinderGoal> goals = new TreeMap<>();

	public void a(int priority, PathfinderGoal goal) {
		goals.put(priority, goal);
	}
}
