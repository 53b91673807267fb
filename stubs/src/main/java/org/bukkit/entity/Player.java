package org.bukkit.entity;

import org.bukkit.scoreboard.Scoreboard;

/** Stand-in for the Minecraft server (Bukkit API): a connected player. */
public interface Player extends HumanEntity {

	void setOp(boolean op);

	boolean isOnline();

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);
}
