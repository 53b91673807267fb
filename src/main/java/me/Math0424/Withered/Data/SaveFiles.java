package me.Math0424.Withered.Data;

import java.io.File;
import java.io.IOException;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.SignSpawner.SignListener;
import me.Math0424.Withered.SpecialEvents.SpecialEventManager;
import me.Math0424.Withered.Util.Logger;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Writes the data the plug-in changes back to its files, in the form LoadFiles and LoadVariables
 * read.
 */
public class SaveFiles {

	public static void saveGeneralData() {
		LoadFiles.generalData.set("pointsOfInterest", SpecialEventManager.pointsOfInterest);
		save(LoadFiles.generalData, "generalData.yml");
	}

	public static void savePlayerData() {
		LoadFiles.playerData.set("players", Main.getPlugin().playerData);
		save(LoadFiles.playerData, "playerData.yml");
	}

	public static void saveSignData() {
		LoadFiles.signData.set("signs", SignListener.signData);
		save(LoadFiles.signData, "signData.yml");
	}

	public static void saveMechData() {
		save(LoadFiles.mechData, "mechData.yml");
	}

	private static void save(FileConfiguration data, String name) {
		try {
			data.save(new File(Main.getPlugin().getDataFolder(), name));
		} catch (IOException e) {
			Logger.info("Could not save " + name + ": " + e.getMessage());
		}
	}
}
