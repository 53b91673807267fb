/*
 * Starts a hack of the structure at loc for p by seeding a 15-second countdown that
 * SteadyStructure advances; calling again while one runs only repeats a progress message.
 */
package me.Math0424.Withered.Structures;

import me.Math0424.Withered.Variables;
import me.Math0424.Withered.Lang;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class StructureHack {

	public StructureHack(Player p, Location loc) {
		if (Variables.HACKING.containsKey(p)) {
			p.sendMessage(ChatColor.GREEN + Lang.HACKING.toString() + "...");
		} else {
			p.sendMessage(ChatColor.GREEN + Lang.HACKINGHOLDSTILL.toString());
			Variables.HACKING.put(p, 15);
			Variables.HACKINGLOC.put(p, loc);
		}
	}
}
