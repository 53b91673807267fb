/*
 * Writes state that lives in static fields back to the data files. Most methods set keys on the
 * FileConfiguration objects that LoadFiles loaded, so LoadFiles must be constructed first. They
 * save to the same file name, which keeps any other keys those files contain. saveDeployableData
 * starts from an empty configuration instead. Every write goes through save, which only logs an
 * IOException.
 */
package me.Math0424.Withered.Data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.Math0424.Withered.LootCrates.ChestListener;
import me.Math0424.Withered.Deployables.DeployableListeners;

import me.Math0424.Withered.Entities.MobHandler;
import me.Math0424.Withered.Entities.VehicleSpawnLocation;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.Structures.StructurePlacer;
import me.Math0424.Withered.SignSpawner.SignListener;
import me.Math0424.Withered.SpecialEvents.SpecialEventManager;
import me.Math0424.Withered.Util.Logger;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;

/**
 * Writes the data the plug-in changes back to its files, in the form LoadFiles and LoadVariables
 * read.
 */
public class SaveFiles {

	public static void saveGeneralData() {
		LoadFiles.generalData.set("vehicleSpawnLocations", VehicleSpawnLocation.spawnPoints);
		LoadFiles.generalData.set("pointsOfInterest", SpecialEventManager.pointsOfInterest);
		save(LoadFiles.generalData, "generalData.yml");
	}

	public static void savePlayerData() {
		LoadFiles.playerData.set("players", Main.getPlugin().playerData);
		save(LoadFiles.playerData, "playerData.yml");
	}

	public static void saveChests() {
		LoadFiles.chestData.set("normalChests", ChestListener.normalChests);
		LoadFiles.chestData.set("advancedChests", ChestListener.advancedChests);
		save(LoadFiles.chestData, "chestData.yml");
	}

	/** Each entry as "world:x:y:z:value", the schematic file name or the owner's name. */
	public static void saveStructures() {
		LoadFiles.structureData.set("structure", toStrings(StructurePlacer.structures));
		LoadFiles.structureData.set("structureData", toStrings(StructurePlacer.structureData));
		save(LoadFiles.structureData, "structureData.yml");
	}

	/**
	 * Block coordinates are floored, so a location in "world" at 10.7, 64, -3.2 with the value
	 * "bank" becomes "world:10:64:-4:bank".
	 */
	private static List<String> toStrings(Map<Location, String> map) {
		List<String> list = new ArrayList<>();
		for (Map.Entry<Location, String> e : map.entrySet()) {
			Location loc = e.getKey();
			list.add(loc.getWorld().getName() + ":" + loc.getBlockX() + ":" + loc.getBlockY() + ":" + loc.getBlockZ() + ":" + e.getValue());
		}
		return list;
	}

	/** A new file each time: the placed deployables save while deployableData.yml is still loading. */
	public static void saveDeployableData() {
		FileConfiguration data = new YamlConfiguration();
		data.set("deployables", DeployableListeners.getDeployables());
		// The file is rewritten with only the "deployables" key.
		save(data, "deployableData.yml");
	}

	/** The vehicle and shopkeeper lists, and each cow truck's storage under its UUID. */
	public static void saveMobData() {
		LoadFiles.mobData.set("pigCar", MobHandler.pigCar);
		LoadFiles.mobData.set("shopkeeper", MobHandler.shopkeeper);
		LoadFiles.mobData.set("wolfATV", MobHandler.wolfATV);
		// A cow truck's Inventory is not written directly; each one becomes a map of its UUID and
		// its contents.
		List<Map<String, Object>> trucks = new ArrayList<>();
		for (Map.Entry<String, Inventory> e : MobHandler.cowTruck.entrySet()) {
			Map<String, Object> truck = new HashMap<>();
			truck.put("uuid", e.getKey());
			// getContents includes null for empty slots, so each item keeps its slot index.
			truck.put("items", Arrays.asList(e.getValue().getContents()));
			trucks.add(truck);
		}
		LoadFiles.mobData.set("cowTruck", trucks);
		save(LoadFiles.mobData, "mobData.yml");
	}

	public static void saveSignData() {
		LoadFiles.signData.set("signs", SignListener.signData);
		save(LoadFiles.signData, "signData.yml");
	}

	public static void saveMechData() {
		// Nothing is set here; the file gets whatever other code has already put into mechData.
		save(LoadFiles.mechData, "mechData.yml");
	}

	private static void save(FileConfiguration data, String name) {
		try {
			// The file goes to the data folder, which Bukkit's save creates if it is missing.
			data.save(new File(Main.getPlugin().getDataFolder(), name));
		} catch (IOException e) {
			// The caller is not told about the failure, and the data in memory stays unsaved.
			Logger.info("Could not save " + name + ": " + e.getMessage());
		}
	}
}
