package me.Math0424.Withered.Util;

import org.bukkit.Bukkit;

public class Logger {

	/** A line on the server console. */
	public static void info(String message) {
		Bukkit.getConsoleSender().sendMessage("[Withered] " + message);
	}
}
