/*
 * Holds the game's shared state as public static fields: the game world, settings, chest,
 * drop-crate, structure and entity records, squad maps and item templates, read and changed from
 * across the plugin. setupVariables fills them from the Config files, and saveAll with the save
 * methods writes the lists and maps back in the same text formats. Structure and entity records
 * are stored as colon-separated strings, so what a save method writes must split the same way when
 * setupVariables reads it back.
 */
package me.Math0424.Withered;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.Math0424.Withered.Bows.BowType;
import me.Math0424.Withered.EntityUtil.Data;
import me.Math0424.Withered.Handlers.ItemHandler;
import me.Math0424.Withered.Util.ChestItem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class Variables {

	/**
	 * Created when the class is first loaded, so the Bukkit scoreboard manager must already exist
	 * at that point.
	 */
	public static Scoreboard MAINBOARD = Bukkit.getScoreboardManager().getNewScoreboard();

	/**
	 * Stays null until setupVariables finds the configured world; every world check in Listeners
	 * fails while it is null.
	 */
	public static World WORLD = null;

	public static boolean USE_QUALITY_ARMORY = false;
	public static boolean WATERDEATH = true;
	public static boolean USEROADBLOCKS = true;
	public static boolean DISABLEBLOCKBREAK = true;
	public static boolean SHOWNAMETAGS = false;
	public static boolean SQUADFRIENDLYFIRE = true;
	public static boolean USEMANTRACKER = true;
	public static boolean ENABLEBSTATS = true;

	public static int NORMALCHESTREFILL = 1;
	public static int MAXSQUADLIMIT = 4;
	public static int ADVANCEDCHESTREFILL = 1;
	public static int SPAWNSAFEZONE = 100;
	/**
	 * Arrow no-damage ticks used by Listeners.onDamage; 0 lets arrow hits land back to back.
	 */
	public static int DAMAGEDELAY = 0;
	
	public static boolean DROPCRATEACTIVE = false;
	public static int DROPCRATESPAWNTIME = 10000;
	public static int MINAMOUNTOFPLAYERSTODROP = 2;
	public static List<Location> DROPCRATECOORDS = new ArrayList<>();
	public static Location CURRENTDROPCRATELOCATION;
	
	// List of normal and advanced chests locations
	public static List<Location> NORMALCHESTS = new ArrayList<>();
	public static List<Location> ADVANCEDCHESTS = new ArrayList<>();
	
	public static List<ChestItem> GEAR = new ArrayList<>();
	public static List<ChestItem> STRUCTURES = new ArrayList<>();
	public static List<ChestItem> ALLLOOT = new ArrayList<>();
	
	// Misc
	public static HashMap<Location, String> STRUCTS = new HashMap<>();
	public static HashMap<Location, String> STRUCTSDATA = new HashMap<>();
	public static List<Location> PASTING = new ArrayList<>();
	public static HashMap<Player, Integer> HACKING = new HashMap<>();
	public static HashMap<Player, Location> HACKINGLOC = new HashMap<>();
	public static List<Material> ROADBLOCKS = new ArrayList<>();
	public static HashMap<String, Data> CUSTOMENTLISTS = new HashMap<>();
	
	public static List<BowType> BOWS = new ArrayList<>();
	public static List<Material> BREAKABLEBLOCKS = new ArrayList<>();
	
	//Squads
	public static HashMap<Team, Player> SQUADS = new HashMap<Team, Player>();
	public static HashMap<Player, Integer> SQUADSINVITETIME = new HashMap<Player, Integer>();
	public static HashMap<Player, Player> SQUADSINVITETEAM = new HashMap<Player, Player>();
	
	// Item templates
	public static ItemStack GRENADE = ItemHandler.setColorName(Material.FIRE_CHARGE, ChatColor.RED,
			"ExplosiveCanister");
	public static ItemStack IMPACTGRENADE = ItemHandler.setColorName(Material.SLIME_BALL, ChatColor.GREEN,
			"UnstableCanister");
	public static ItemStack SINGULARITYGRENADE = ItemHandler.setColorName(Material.FIREWORK_STAR, ChatColor.DARK_RED,
			"SingularityCanister");
	
	public static ItemStack JETPACK = ItemHandler.setColorName(Material.DIAMOND_CHESTPLATE, ChatColor.BLUE, "JetPack");
	public static ItemStack SPEEDBOOTS = ItemHandler.setColorName(Material.DIAMOND_BOOTS, ChatColor.BLUE, "SpeedBoots");
	
	public static ItemStack EXPLOSIVEARROW = ItemHandler.setColorName(Material.SPECTRAL_ARROW, ChatColor.GOLD,
			"ExplosiveArrow");
	/**
	 * Unlike the other templates, this one is built by ItemHandler.specialArrow rather than
	 * setColorName.
	 */
	public static ItemStack ADVANCEDARROW = ItemHandler.specialArrow();
	/** The bows of the older weapon items, set when they are made. */
	public static ItemStack BASICBOW, ADVANCEDBOW, PROBOW, ELITEBOW, SHOTBOW;
	
	public static ItemStack MONEY = ItemHandler.setColorName(Material.PAPER, ChatColor.WHITE, "souls");
	/**
	 * Listeners matches this by material alone, so every gray stained glass pane counts as this
	 * filler.
	 */
	public static ItemStack INVENTORYMATERIAL = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);

	/**
	 * An instance method, unlike the static save methods, so the caller needs a Variables object
	 * to load the settings.
	 */
	public void setupVariables() {

		// world
		if (Bukkit.getServer().getWorld(Config.config.getString("world")) != null) {
			WORLD = Bukkit.getServer().getWorld(Config.config.getString("world"));
		}

		// Sets list of chest locations
		if (Config.chestData.getList("normalChests") != null) {
			// The config list is used as the field itself and is not copied, so later changes to
			// NORMALCHESTS act on that same list.
			NORMALCHESTS = (List<Location>) Config.chestData.getList("normalChests");
		}

		if (Config.chestData.getList("advancedChests") != null) {
			ADVANCEDCHESTS = (List<Location>) Config.chestData.getList("advancedChests");
		}

		// Sets list of structures locations
		if (Config.structureData.getList("struct") != null && Config.structureData.getList("struct").size() != 0) {
			// Each entry is "x:y:z:value", for example "10:64:-3:tower", which maps
			// Location(WORLD, 10, 64, -3) to "tower"; only parts[3] is kept, so a value with a
			// colon is cut at that colon, and non-integer coordinates make parseInt throw.
			List<String> rawData = (List<String>) Config.structureData.getList("struct");
			for (int i = 0; i < rawData.size(); i++) {
				String[] parts = rawData.get(i).split(":");
				// put replaces any earlier entry at the same location, so duplicate coordinates
				// keep the last value read.
				STRUCTS.put(
						new Location(WORLD, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
								Integer.parseInt(parts[2])),
						parts[3]);
			}
		}

		// Sets list of structures data
		if (Config.structureData.getList("structData") != null
				&& Config.structureData.getList("structData").size() != 0) {
			List<String> rawData = (List<String>) Config.structureData.getList("structData");
			for (int i = 0; i < rawData.size(); i++) {
				String[] parts = rawData.get(i).split(":");
				STRUCTSDATA.put(
						new Location(WORLD, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
								Integer.parseInt(parts[2])),
						parts[3]);
			}
		}

		// Sets list of custom entities
		if (Config.mobData.getList("customEnts") != null && Config.mobData.getList("customEnts").size() != 0) {
			// Each entry is "key:name:health", the same order saveEnts writes, for example
			// "boss:Zombie:40.0" keyed by "boss" with health 40.0.
			List<String> rawEnt = (List<String>) Config.mobData.getList("customEnts");
			for (int i = 0; i < rawEnt.size(); i++) {
				String[] parts = rawEnt.get(i).split(":");
				CUSTOMENTLISTS.put(parts[0], new Data(Double.parseDouble(parts[2]), parts[1]));
			}
		}
		
		// Sets list of roadblocks
		if (Config.blockData.getList("roadBlocks") != null && Config.blockData.getList("roadBlocks").size() != 0) {
			List<String> materials = (List<String>) Config.blockData.getList("roadBlocks");
			for (int i = 0; i < materials.size(); i++) {
				// getMaterial returns null for an unknown name, and that null goes into the list.
				// Entries are appended, so a second call to setupVariables adds them again.
				ROADBLOCKS.add(Material.getMaterial(materials.get(i)));
			}
		}
		
		// The dropCrates list is used only when it exists and is not empty; otherwise
		// DROPCRATECOORDS keeps its current list.
		if (Config.chestData.getList("dropCrates") != null && Config.chestData.getList("dropCrates").size() != 0) {
			DROPCRATECOORDS = (List<Location>) Config.chestData.getList("dropCrates");
		}
		
		// sets all config settings
		USE_QUALITY_ARMORY = Config.config.getBoolean("useQualityArmory");
		WATERDEATH = Config.config.getBoolean("waterDeath");
		NORMALCHESTREFILL = Config.config.getInt("normalChestRefill");
		ADVANCEDCHESTREFILL = Config.config.getInt("advancedChestRefill");
		SPAWNSAFEZONE = Config.config.getInt("spawnSafeZone");
		USEROADBLOCKS = Config.config.getBoolean("useRoadBlocks");
		DISABLEBLOCKBREAK = Config.config.getBoolean("disableBlockBreak");
		SHOWNAMETAGS = Config.config.getBoolean("showNameTags");
		MAXSQUADLIMIT = Config.config.getInt("maxSquadLimit");
		SQUADFRIENDLYFIRE = Config.config.getBoolean("squadFriendlyFire");
		ENABLEBSTATS = Config.config.getBoolean("enablebStats");
		DROPCRATESPAWNTIME = Config.config.getInt("dropCrateSpawnTime");
		MINAMOUNTOFPLAYERSTODROP = Config.config.getInt("minAmountOfPlayersUntilDrop");
		DAMAGEDELAY = Config.config.getInt("damageDelay");

	}

	public static void saveAll() {
		saveChests();
		saveStructs();
		saveEnts();
	}

	/**
	 * Puts the live lists into the chest config under the same keys setupVariables reads.
	 */
	public static void saveChests() {
		Config.chestData.set("normalChests", NORMALCHESTS);
		Config.chestData.set("advancedChests", ADVANCEDCHESTS);
		Config.chestData.set("dropCrates", DROPCRATECOORDS);
	}

	public static void saveStructs() {
		List<String> structs = new ArrayList<>();
		for (@SuppressWarnings("rawtypes")
		Map.Entry s : STRUCTS.entrySet()) {
			Location loc = ((Location) s.getKey());
			// Uses block coordinates, so fractional positions become whole numbers and match the
			// integer parsing in setupVariables.
			structs.add(loc.getBlockX() + ":" + loc.getBlockY() + ":" + loc.getBlockZ() + ":" + s.getValue());
		}
		List<String> structsData = new ArrayList<>();
		for (@SuppressWarnings("rawtypes")
		Map.Entry s : STRUCTSDATA.entrySet()) {
			Location loc = ((Location) s.getKey());
			structsData.add(loc.getBlockX() + ":" + loc.getBlockY() + ":" + loc.getBlockZ() + ":" + s.getValue());
		}
		Config.structureData.set("struct", structs);
		Config.structureData.set("structData", structsData);
	}

	public static void saveEnts() {
		List<String> rawEnt = new ArrayList<>();
		// The list was just made, so this clear does not change it.
		rawEnt.clear();
		for (Map.Entry<String, Data> e : CUSTOMENTLISTS.entrySet()) {
			// Writes key, then name, then health, the order setupVariables reads as parts[0],
			// parts[1] and parts[2].
			rawEnt.add(e.getKey() + ":" + e.getValue().getName() + ":" + e.getValue().getHealth());
		}
		Config.mobData.set("customEnts", rawEnt);
	}

}
