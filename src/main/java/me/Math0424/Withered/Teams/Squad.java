package me.Math0424.Withered.Teams;

import me.Math0424.Withered.Scoreboard.ScoreboardHandler;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;

public class Squad {

	/**
	 * Whether p is the named player or shares a squad with them.
	 */
	public static boolean isInSameSquad(String name, Player p) {
		Team squad = ScoreboardHandler.getSquad(p);
		return p.getName().equals(name) || (squad != null && squad.hasEntry(name));
	}

}
