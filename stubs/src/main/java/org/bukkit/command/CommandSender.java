package org.bukkit.command;

/** Stand-in for the Minecraft server (Bukkit API): whoever sends a command, a player or the console. */
public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String name);
}
