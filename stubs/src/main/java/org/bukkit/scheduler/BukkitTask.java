package org.bukkit.scheduler;

/** Stand-in for the Minecraft server (Bukkit API): a scheduled task, run by ticks. */
public class BukkitTask {

	final Runnable task;
	long nextRun;
	final long period;
	boolean cancelled;

	BukkitTask(Runnable task, long nextRun, long period) {
		this.task = task;
		this.nextRun = nextRun;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}
}
