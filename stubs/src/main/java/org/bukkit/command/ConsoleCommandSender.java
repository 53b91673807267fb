package org.bukkit.command;

import org.bukkit.Bukkit;

/** Stand-in for the Minecraft server (Bukkit API): the server console; what it is sent is printed. */
public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[to CONSOLE] " + message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean isOp() {
		return true;
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
