package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Minecraft server (Bukkit API): tasks run on the server's ticks; a task asked for
 * with a delay of 0 or 1 runs on the next tick, a repeating one every period ticks after that.
 */
public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, -1);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(1, period));
	}

	private BukkitTask schedule(Runnable task, long delay, long period) {
		BukkitTask t = new BukkitTask(task, currentTick + Math.max(1, delay), period);
		tasks.add(t);
		return t;
	}

	/** Runs one tick: each task that is due, in the order they were scheduled. */
	public void heartbeat() {
		currentTick++;
		for (BukkitTask t : new ArrayList<>(tasks)) {
			if (t.cancelled || t.nextRun > currentTick) {
				continue;
			}
			try {
				t.task.run();
			} catch (RuntimeException e) {
				System.out.println("Task threw an exception");
				e.printStackTrace(System.out);
			}
			if (t.period > 0) {
				t.nextRun += t.period;
			} else {
				t.cancelled = true;
			}
		}
		tasks.removeIf(t -> t.cancelled);
	}

	public void cancelTasks() {
		for (BukkitTask t : tasks) {
			t.cancelled = true;
		}
		tasks.clear();
	}
}
