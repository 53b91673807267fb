package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;

/** Stand-in for the Minecraft server (Bukkit API): a player has moved to another world. */
public class PlayerChangedWorldEvent extends PlayerEvent {

	private final World from;

	public PlayerChangedWorldEvent(Player who, World from) {
		super(who);
		this.from = from;
	}

	public World getFrom() {
		return from;
	}
}
