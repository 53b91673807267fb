package me.Math0424.Withered.Data;

import java.util.ArrayList;
import java.util.List;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.Logger;

import org.bukkit.Material;

/**
 * The block lists of blockConfig.yml: what players may break and what bullets break.
 */
public class BlockData {

	/** The blocks a regular bullet breaks and flies through. */
	public static List<Material> bulletBreakable = new ArrayList<>();

	public BlockData() {
		for (String name : LoadFiles.blockConfig.getStringList("playerBreakable")) {
			if (Material.getMaterial(name) != null) {
				Main.getPlugin().playerBreakable.add(Material.getMaterial(name));
			} else {
				Logger.info("Unable to find player breakable material : " + name);
			}
		}
		for (String name : LoadFiles.blockConfig.getStringList("bulletBreakable")) {
			if (Material.getMaterial(name) != null) {
				bulletBreakable.add(Material.getMaterial(name));
			} else {
				Logger.info("Unable to find bullet breakable material : " + name);
			}
		}
	}
}
