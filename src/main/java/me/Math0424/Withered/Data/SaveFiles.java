package me.Math0424.Withered.Data;

import java.io.File;
import java.io.IOException;

import me.Math0424.Withered.Deployables.DeployableListeners;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Writes the data the plug-in changes back to its files, in the form LoadFiles and LoadVariables
 * read.
 */
public class SaveFiles {

	public static void saveGeneralData() {
		save(LoadFiles.generalData, "generalData.yml");
	}

	public static void savePlayerData() {
		LoadFiles.playerData.set("players", Main.getPlugin().playerData);
		save(LoadFiles.playerData, "playerData.yml");
	}

	/** A new file each time: the placed deployables save while deployableData.yml is still loading. */
	public static void saveDeployableData() {
		FileConfiguration data = new YamlConfiguration();
		data.set("deployables", DeployableListeners.getDeployables());
		save(data, "deployableData.yml");
	}

	private static void save(FileConfiguration data, String name) {
		try {
			data.save(new File(Main.getPlugin().getDataFolder(), name));
		} catch (IOException e) {
			Logger.info("Could not save " + name + ": " + e.getMessage());
		}
	}
}
