package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Minecraft server (Bukkit API): a player is leaving. */
public class PlayerQuitEvent extends PlayerEvent {

	public PlayerQuitEvent(Player who) {
		super(who);
	}
}
