package org.bukkit.scoreboard;

/** Stand-in for the Minecraft server (Bukkit API): makes scoreboards. */
public class ScoreboardManager {

	private final Scoreboard mainScoreboard = new Scoreboard();

	public Scoreboard getMainScoreboard() {
		return mainScoreboard;
	}

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
