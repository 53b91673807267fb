package net.minecraft.server.v1_14_R1;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for the Minecraft server (net.minecraft.server): a mob's goals, by priority. */
public class PathfinderGoalSelector {

	private final Map<Integer, PathfinderGoal> goals = new TreeMap<>();

	public void a(int priority, PathfinderGoal goal) {
		goals.put(priority, goal);
	}

	/** Each goal takes its step, the most urgent first. */
	public void tick() {
		for (PathfinderGoal goal : goals.values()) {
			goal.e();
		}
	}
}
