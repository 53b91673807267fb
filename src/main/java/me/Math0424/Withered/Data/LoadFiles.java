/*
 * Loads each data file through load(), which first copies the bundled default into the data folder
 * when the file is missing. Files that other classes read are kept in static fields, which
 * SaveFiles later sets and writes back. The other files are only loaded here. The ten bundled
 * schematics are written in the same way, and each one is registered as a structure.
 */
package me.Math0424.Withered.Data;

import java.io.File;

import me.Math0424.Withered.Handlers.ItemHandler;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.SignSpawner.SignData;
import me.Math0424.Withered.SignSpawner.SignListener;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads the plug-in's data files from its data folder; the first start writes the bundled defaults
 * there.
 */
public class LoadFiles {

	/**
	 * SaveFiles writes through these same objects, so it needs this constructor to have run.
	 */
	public static FileConfiguration generalData;
	public static FileConfiguration playerData;
	public static FileConfiguration mobData;
	public static FileConfiguration chestData;
	public static FileConfiguration blockConfig;
	public static FileConfiguration structureData;
	public static FileConfiguration inventoryConfig;
	public static FileConfiguration mechData;
	public static FileConfiguration signData;

	@SuppressWarnings("unchecked")
	public LoadFiles() {
		generalData = load("generalData.yml");
		playerData = load("playerData.yml");
		mobData = load("mobData.yml");
		chestData = load("chestData.yml");
		blockConfig = load("blockConfig.yml");
		structureData = load("structureData.yml");
		inventoryConfig = load("inventoryConfig.yml");
		mechData = load("mechData.yml");
		// The result is not kept.
		load("ammo.yml");
		load("guns.yml");
		load("lootItems.yml");
		// Every start registers all ten structures, whether or not each file already existed.
		for (String name : new String[] { "bank", "defence", "fence", "filler", "fort", "roadblock", "stonetower", "tunnel", "wall", "woodtower" }) {
			if (!new File(Main.getPlugin().getDataFolder(), "Schematics/" + name + ".schem").exists()) {
				Main.getPlugin().saveResource("Schematics/" + name + ".schem", false);
			}
			Main.getPlugin().structures.add(ItemHandler.createStructure(name));
		}
		load("grenades.yml");
		load("deployables.yml");
		load("armor.yml");
		load("deployableData.yml");

		signData = load("signData.yml");
		// getList returns null when the key is missing, and SignListener then keeps the list it
		// already has.
		if (signData.getList("signs") != null) {
			SignListener.signData = (java.util.ArrayList<SignData>) signData.getList("signs");
		}
		if (playerData.getList("players") != null) {
			Main.getPlugin().playerData = (java.util.List<PlayerData>) playerData.getList("players");
		}
	}

	/** The file of that name in the data folder, written from the bundled default when missing. */
	public static FileConfiguration load(String name) {
		File file = new File(Main.getPlugin().getDataFolder(), name);
		if (!file.exists()) {
			// Bukkit's saveResource throws IllegalArgumentException if the plugin jar does not
			// contain this name.
			Main.getPlugin().saveResource(name, false);
		}
		// On a read or parse error, loadConfiguration logs the problem and returns an empty
		// configuration instead of throwing.
		return YamlConfiguration.loadConfiguration(file);
	}
}
