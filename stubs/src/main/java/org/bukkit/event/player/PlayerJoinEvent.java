package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Minecraft server (Bukkit API): a player has joined. */
public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player who) {
		super(who);
	}
}
