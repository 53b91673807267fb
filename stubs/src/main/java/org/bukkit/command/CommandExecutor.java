package org.bukkit.command;

/** Stand-in for the Minecraft server (Bukkit API): runs a command; false sends its usage text. */
public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
