/*
 * Loads the plugin's YAML data files into public static FileConfiguration fields that other code
 * reads and edits directly. setup first copies the bundled schematics. Then for config, loot,
 * mobData, chestData and structures it copies the bundled default into the data folder if the file
 * is missing, and loads it. save writes three of them back. setup must run before save or before
 * anything reads these fields, since until then they are null.
 */
package me.Math0424.Withered;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	/**
	 * Each File and FileConfiguration pair is set together in setup; the File is kept so save can
	 * write back to the same path.
	 */
	private static File configFile;
	public static FileConfiguration config;
	
	private static File mobDataFile;
	public static FileConfiguration mobData;
	
	private static File chestDataFile;
	public static FileConfiguration chestData;
	
	private static File structureFile;
	public static FileConfiguration structureData;
	
	private static File lootFile;
	public static FileConfiguration lootData;

	public void setup() {
		// Runs before any YAML load; its mkdirs calls also create the data folder itself on a
		// fresh install.
		SaveSchematics();

		configFile = new File(Main.getPlugin().getDataFolder(), "config.yml");
        // Existing files are never overwritten (the exists check, plus replace set to false), so
        // edits made on the server survive restarts; a deleted file is restored from the jar
        // default on the next setup.
        if (!configFile.exists()) {
        	configFile.getParentFile().mkdirs();
            Main.getPlugin().saveResource("config.yml", false);
        }
        // A new object on each setup call replaces the static one, so references taken before a
        // second setup keep the old data.
        config = new YamlConfiguration();
        try {
			// A load failure is only printed; the field is still assigned, so readers get a
			// configuration without the file's values instead of null, and startup continues.
			config.load(configFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
        
		lootFile = new File(Main.getPlugin().getDataFolder(), "loot.yml");
        if (!lootFile.exists()) {
        	lootFile.getParentFile().mkdirs();
            Main.getPlugin().saveResource("loot.yml", false);
        }
        lootData = new YamlConfiguration();
        try {
			lootData.load(lootFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
       
        mobDataFile = new File(Main.getPlugin().getDataFolder(), "mobData.yml");
        if (!mobDataFile.exists()) {
        	mobDataFile.getParentFile().mkdirs();
            Main.getPlugin().saveResource("mobData.yml", false);
        }
        mobData = new YamlConfiguration();
        try {
			mobData.load(mobDataFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
        
        chestDataFile = new File(Main.getPlugin().getDataFolder(), "chestData.yml");
        if (!chestDataFile.exists()) {
        	chestDataFile.getParentFile().mkdirs();
            Main.getPlugin().saveResource("chestData.yml", false);
        }
        chestData = new YamlConfiguration();
        try {
			chestData.load(chestDataFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
        
        // The file name is structures.yml, but it loads into structureData, the field save later
        // writes back.
        structureFile = new File(Main.getPlugin().getDataFolder(), "structures.yml");
        if (!structureFile.exists()) {
        	structureFile.getParentFile().mkdirs();
            Main.getPlugin().saveResource("structures.yml", false);
        }
        structureData = new YamlConfiguration();
        try {
			structureData.load(structureFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
        
	}
	
	
	/**
	 * Copies each bundled schematic plus HOWTO.txt into a Schematics subfolder, only when missing.
	 * saveResource is given backslash-separated names; Bukkit's saveResource converts backslashes
	 * to slashes, so these resolve to the same Schematics/ paths that the exists checks look at.
	 */
	public void SaveSchematics() {
        File wall = new File(Main.getPlugin().getDataFolder(), "Schematics/wall.schem");
        if (!wall.exists()) {
        	// The first missing file creates the Schematics folder; later mkdirs calls find it
        	// already present.
        	wall.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\wall.schem", false);
        }
        
        File defence = new File(Main.getPlugin().getDataFolder(), "Schematics/defence.schem");
        if (!defence.exists()) {
        	defence.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\defence.schem", false);
        }
        
        File fence = new File(Main.getPlugin().getDataFolder(), "Schematics/fence.schem");
        if (!fence.exists()) {
        	fence.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\fence.schem", false);
        }
        
        File filler = new File(Main.getPlugin().getDataFolder(), "Schematics/filler.schem");
        if (!filler.exists()) {
        	filler.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\filler.schem", false);
        }
        
        File fort = new File(Main.getPlugin().getDataFolder(), "Schematics/fort.schem");
        if (!fort.exists()) {
        	fort.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\fort.schem", false);
        }
        
        File roadblock = new File(Main.getPlugin().getDataFolder(), "Schematics/roadblock.schem");
        if (!roadblock.exists()) {
        	roadblock.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\roadblock.schem", false);
        }
        
        File stonetower = new File(Main.getPlugin().getDataFolder(), "Schematics/stonetower.schem");
        if (!stonetower.exists()) {
        	stonetower.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\stonetower.schem", false);
        }
        
        File tunnel = new File(Main.getPlugin().getDataFolder(), "Schematics/tunnel.schem");
        if (!tunnel.exists()) {
        	tunnel.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\tunnel.schem", false);
        }
        
        File woodtower = new File(Main.getPlugin().getDataFolder(), "Schematics/woodtower.schem");
        if (!woodtower.exists()) {
        	woodtower.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\woodtower.schem", false);
        }
        
        File bank = new File(Main.getPlugin().getDataFolder(), "Schematics/bank.schem");
        if (!bank.exists()) {
        	bank.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\bank.schem", false);
        }
        
        // HOWTO.txt follows the same copy-if-missing rule, so an edited copy is kept.
        File HOWTO = new File(Main.getPlugin().getDataFolder(), "Schematics/HOWTO.txt");
        if (!HOWTO.exists()) {
        	HOWTO.getParentFile().mkdirs();
            Main.getPlugin().saveResource("Schematics\\HOWTO.txt", false);
        }
        
	}
	
	/**
	 * Writes back only mobData, chestData and structureData. In-memory changes to config or
	 * lootData are not written here. The three saves share one try, so if mobData throws,
	 * chestData and structureData are not saved on that call.
	 */
	public void save() {
		try {
			mobData.save(mobDataFile);
			chestData.save(chestDataFile);
			structureData.save(structureFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
}
