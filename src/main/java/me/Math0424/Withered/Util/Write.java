/*
 * Sends messages to the server console with a [Withered] prefix. The one-argument form colours the
 * message white, and the other form takes the colour to use.
 */
package me.Math0424.Withered.Util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Write {
	
	public static void toConsole (ChatColor color, String message) {
  	  Bukkit.getServer().getConsoleSender().sendMessage(color + "[Withered] " + message);
    }
	
	public static void toConsole (String message) {
	  	 Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.WHITE + "[Withered] " + message);
	}
	
}
