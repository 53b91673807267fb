/*
 * Loads config.yml and copies its settings into static fields, so any class can read them without
 * holding a Config. The data-file fields are copied from LoadFiles' statics, so LoadFiles must be
 * constructed first or they stay null. The constructor also sets Variables.SPAWNSAFEZONE and adds
 * the recipes named in nonCraftable to the plugin's set. The Setting lambdas read their values
 * when called, not when built.
 */
package me.Math0424.Withered;

import java.io.File;

import me.Math0424.Withered.Data.LoadFiles;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The settings of config.yml, read into static fields when a Config is made.
 */
public class Config {

	/**
	 * Kept so that CANSEENAMETAGS reads "showNameTags" at the moment it is asked.
	 */
	public static FileConfiguration config;
	/** The data files under the names older classes use. */
	public static FileConfiguration chestData;
	/**
	 * These hold the same objects as LoadFiles' fields, not copies of them.
	 */
	public static FileConfiguration mobData;
	public static FileConfiguration structureData;
	public static FileConfiguration blockData;
	public static FileConfiguration breakableData;
	public static FileConfiguration shopKeeperData;
	/**
	 * Only paths are built here; nothing is read from these files.
	 */
	public static File mobDataFile;
	public static File structureFile;
	/** The older loot list ("loot"); the main version keeps its loot in lootItems.yml. */
	public static FileConfiguration lootData = new YamlConfiguration();

	/**
	 * A missing key reads as false, 0 or 0.0, and defaultResourcePack reads as null.
	 */
	public static boolean zombiesMode;
	public static double zombieHealth;
	public static boolean enablePVP;
	public static boolean destructableWorld;
	public static boolean diabledCrafting;
	public static boolean keepInvOnReset;
	public static String defaultResourcePack;
	public static int maxPrimaryGuns;
	public static int maxSeccondaryGuns;
	public static int maxSquadSize;
	public static boolean squadFriendlyFire;
	public static boolean useChestPop;
	public static int normalChestRefillRate;
	public static int advancedChestRefillRate;
	public static int endGameTime;

	/** Settings in the form older classes read them. */
	public static final Setting CANSEENAMETAGS = () -> config.getBoolean("showNameTags");
	/**
	 * Reads the static field on each call, so it is false until a Config has been made.
	 */
	public static final Setting SQUADFRIENDLYFIRE = () -> squadFriendlyFire;

	public Config() {
		config = LoadFiles.load("config.yml");
		chestData = LoadFiles.chestData;
		mobData = LoadFiles.mobData;
		structureData = LoadFiles.structureData;
		blockData = LoadFiles.blockConfig;
		// blockData and breakableData point to the same blockConfig.
		breakableData = LoadFiles.blockConfig;
		shopKeeperData = LoadFiles.inventoryConfig;
		mobDataFile = new File(Main.getPlugin().getDataFolder(), "mobData.yml");
		structureFile = new File(Main.getPlugin().getDataFolder(), "structureData.yml");
		zombiesMode = config.getBoolean("zombiesMode");
		zombieHealth = config.getDouble("zombieHealth");
		enablePVP = config.getBoolean("enablePVP");
		destructableWorld = config.getBoolean("destructableWorld");
		// The key is "disableCrafting", which is spelled differently from the field.
		diabledCrafting = config.getBoolean("disableCrafting");
		keepInvOnReset = config.getBoolean("keepInvOnReset");
		defaultResourcePack = config.getString("defaultResourcePack");
		maxPrimaryGuns = config.getInt("maxPrimaryGuns");
		// The key is spelled "maxSecondaryGuns", unlike the field.
		maxSeccondaryGuns = config.getInt("maxSecondaryGuns");
		maxSquadSize = config.getInt("maxSquadSize");
		squadFriendlyFire = config.getBoolean("squadFriendlyFire");
		useChestPop = config.getBoolean("useChestPop");
		normalChestRefillRate = config.getInt("normalChestRefillRate");
		advancedChestRefillRate = config.getInt("advancedChestRefillRate");
		Variables.SPAWNSAFEZONE = config.getInt("spawnSafeZone");
		endGameTime = config.getInt("endGameTime");
		// Each name is placed in the minecraft namespace, so "stick" becomes minecraft:stick.
		for (String recipe : config.getStringList("nonCraftable")) {
			Main.getPlugin().nonCraftable.add(NamespacedKey.minecraft(recipe));
		}
	}

	/** A setting that tells its value when asked. */
	public interface Setting {

		boolean getBoolVal();
	}
}
