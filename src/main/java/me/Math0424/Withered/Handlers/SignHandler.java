package me.Math0424.Withered.Handlers;

import java.io.File;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Structures.SchematicUtil;
import me.Math0424.Withered.Variables;
import me.Math0424.Withered.Lang;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Structure signs of the older listener: an admin's sign reading "[structure]" and a schematic name
 * builds that structure where it stands; a click on a structure's block tells what it is and whose.
 */
public class SignHandler {

	public void onSignChange(SignChangeEvent e) {
		if (!e.getLine(0).equalsIgnoreCase("[structure]")) {
			return;
		}
		File schem = new File(Main.getPlugin().getDataFolder(), "Schematics/" + e.getLine(1) + ".schem");
		if (!schem.exists() || !new SchematicUtil().pasteSchematic(schem, e.getBlock().getLocation(), e.getPlayer(), 1)) {
			e.getPlayer().sendMessage(ChatColor.RED + Lang.STRUCTURECANNOTFIT.toString());
		}
	}

	public void onSignClick(PlayerInteractEvent e) {
		Location loc = e.getClickedBlock().getLocation();
		if (Variables.STRUCTS.containsKey(loc)) {
			e.getPlayer().sendMessage(Variables.STRUCTS.get(loc) + " : " + Variables.STRUCTSDATA.get(loc));
		}
	}
}
