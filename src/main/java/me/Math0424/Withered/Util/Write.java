package me.Math0424.Withered.Util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Write {
	
	/**
	 * Adds the "[Withered] " tag after the color. The one-argument form below always uses white.
	 */
	public static void toConsole (ChatColor c, String s) {
  	  Bukkit.getServer().getConsoleSender().sendMessage(c + "[Withered] " + s);
    }
	
	public static void toConsole (String s) {
	  	 Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "[Withered] " + s);
	}
	
}
