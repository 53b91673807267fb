package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** Stand-in for the Minecraft server (Bukkit API): a player has written a sign. */
public class SignChangeEvent extends BlockEvent {

	private final Player player;
	private final String[] lines;

	public SignChangeEvent(Block sign, Player player, String[] lines) {
		super(sign);
		this.player = player;
		this.lines = lines;
	}

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return lines[index];
	}
}
