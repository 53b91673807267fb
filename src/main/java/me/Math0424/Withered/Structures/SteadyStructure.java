/*
 * Counts down each player's hack once per second and hands the structure to the hacker when it
 * ends. StructureHack seeds Variables.HACKING with seconds left and Variables.HACKINGLOC with the
 * target anchor; the task below, started in the constructor and repeating every 20 ticks,
 * decrements each entry, sends progress at fixed counts and at 0 writes the hacker's name as the
 * owner in STRUCTSDATA.
 */
package me.Math0424.Withered.Structures;

import java.util.ArrayList;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Variables;
import me.Math0424.Withered.Lang;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SteadyStructure {
	Main main = Main.plugin;

	@SuppressWarnings("deprecation")
	public SteadyStructure() {
		new BukkitRunnable() {
			@Override
			public void run() {
				if (Variables.HACKING.size() != 0) {
					// Iterates over a copy of the keys so entries can be removed inside the loop
					// without a ConcurrentModificationException.
					for (Player p : new ArrayList<>(Variables.HACKING.keySet())) {
						if (!p.isOnline()) {
							Variables.HACKING.remove(p);
							Variables.HACKINGLOC.remove(p);
							continue;
						}
						// From 15, messages fire at 14 (0%), 11, 7 and 3 (75%), and 0 completes
						// the hack about 15 seconds after it began.
						Variables.HACKING.put(p, Variables.HACKING.get(p) - 1);
						if (Variables.HACKING.get(p) == 0) {
							Variables.STRUCTSDATA.put(Variables.HACKINGLOC.get(p), p.getName());
							p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
							p.sendMessage(ChatColor.RED + Lang.HACKING.toString() + " 100%");
							p.sendMessage(ChatColor.GREEN + Lang.HACKINGSUCCESS.toString());
							Variables.HACKING.remove(p);
						} else if (Variables.HACKING.get(p) == 14) {
							p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
							p.sendMessage(ChatColor.RED + Lang.HACKING.toString() + " 0%");
						} else if (Variables.HACKING.get(p) == 11) {
							p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
							p.sendMessage(ChatColor.RED + Lang.HACKING.toString() + " 25%");
						} else if (Variables.HACKING.get(p) == 7) {
							p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
							p.sendMessage(ChatColor.RED + Lang.HACKING.toString() + " 50%");
						} else if (Variables.HACKING.get(p) == 3) {
							p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
							p.sendMessage(ChatColor.RED + Lang.HACKING.toString() + " 75%");
						}
						// A target with no owner entry, as after destorySchematic removed it,
						// drops the hack.
						if (Variables.STRUCTSDATA.get(Variables.HACKINGLOC.get(p)) == null) {
							p.sendMessage(ChatColor.RED + Lang.HACKINGFAILED.toString());
							Variables.HACKING.remove(p);
							Variables.HACKINGLOC.remove(p);
						}
					}
					return;
				}
			}
		}.runTaskTimer(main, 0, 20);
	}
}
