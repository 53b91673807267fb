package org.bukkit.command;

import java.util.List;

/** Stand-in for the Minecraft server (Bukkit API): completes a command's arguments; null asks for player names. */
public interface TabCompleter {

	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
