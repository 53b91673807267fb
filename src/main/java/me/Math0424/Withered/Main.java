/*
 * Starts the plug-in. onEnable stores the instance for getPlugin and registers the
 * config-serializable classes, then runs the loaders and fills the managed world list. It then
 * registers the listeners and the squad and withered commands and starts their timers. onDisable
 * writes each data set back through SaveFiles. Other classes reach the shared lists below through
 * Main.getPlugin(), so those lists can only be reached once onEnable has set plugin.
 */
package me.Math0424.Withered;

import java.util.ArrayList;
import java.util.List;

import me.Math0424.Withered.Armor.Armor;
import me.Math0424.Withered.Data.BlockData;
import me.Math0424.Withered.Data.LoadFiles;
import me.Math0424.Withered.Data.LoadVariables;
import me.Math0424.Withered.Data.PlayerData;
import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Deployables.Deployable;
import me.Math0424.Withered.Deployables.DeployableListeners;
import me.Math0424.Withered.Deployables.Types.HealDeployable;
import me.Math0424.Withered.Deployables.Types.PlayerShield;
import me.Math0424.Withered.Deployables.Types.ShieldDeployable;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Entities.CustomRegistry;
import me.Math0424.Withered.Entities.EntitySpawner;
import me.Math0424.Withered.Entities.VehicleSpawnLocation;
import me.Math0424.Withered.Guns.Ammo;
import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.InventoryManager.InventoryConfigConverter;
import me.Math0424.Withered.LootCrates.LootItem;
import me.Math0424.Withered.Scoreboard.ScoreboardHandler;
import me.Math0424.Withered.Scoreboard.SquadCommands;
import me.Math0424.Withered.SignSpawner.SignData;
import me.Math0424.Withered.SignSpawner.SignListener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in class the server starts. onEnable loads the data files and sets the plug-in's parts
 * going; onDisable saves what they changed.
 */
public class Main extends JavaPlugin {

	/**
	 * Set first thing in onEnable and null before that, so code that calls getPlugin earlier gets
	 * null.
	 */
	public static Main plugin;

	/** The managed worlds, named by "worlds" in config.yml. */
	public List<World> worlds = new ArrayList<>();
	public List<ItemStack> structures = new ArrayList<>();
	public Inventory shopKeeperInventory;
	public List<Material> playerBreakable = new ArrayList<>();
	public List<NamespacedKey> nonCraftable = new ArrayList<>();
	public List<Material> roadBlocks = new ArrayList<>();
	/**
	 * Read by other code, e.g. GrenadeType.fire scans it by player name to count a throw.
	 */
	public List<PlayerData> playerData = new ArrayList<>();
	public List<LootItem> lootItems = new ArrayList<>();

	public static Main getPlugin() {
		return plugin;
	}

	@Override
	public void onEnable() {
		plugin = this;
		// Registration comes before the loaders below, so any YAML they read can be rebuilt into
		// these types.
		ConfigurationSerialization.registerClass(PlayerData.class);
		ConfigurationSerialization.registerClass(SignData.class);
		ConfigurationSerialization.registerClass(LootItem.class);
		ConfigurationSerialization.registerClass(Ammo.class);
		ConfigurationSerialization.registerClass(Gun.class);
		ConfigurationSerialization.registerClass(Grenade.class);
		ConfigurationSerialization.registerClass(Deployable.class);
		ConfigurationSerialization.registerClass(Armor.class);
		ConfigurationSerialization.registerClass(ShieldDeployable.class);
		ConfigurationSerialization.registerClass(PlayerShield.class);
		ConfigurationSerialization.registerClass(HealDeployable.class);
		ConfigurationSerialization.registerClass(VehicleSpawnLocation.class);
		// The world loop further down reads Config.config, so it runs only after these loaders.
		new LoadFiles();
		new Config();
		new BlockData();
		new InventoryConfigConverter();
		new LoadVariables();
		// Names with no loaded world are skipped without a message, so a typo in config.yml just
		// leaves that world out.
		for (String name : Config.config.getStringList("worlds")) {
			if (Bukkit.getWorld(name) != null) {
				worlds.add(Bukkit.getWorld(name));
			}
		}
		new CustomRegistry();
		new EntitySpawner().startTimers();
		ScoreboardHandler.createTeam("main");
		getServer().getPluginManager().registerEvents(new DeployableListeners(), this);

		SquadCommands squadCommands = new SquadCommands();
		getCommand("squad").setExecutor(squadCommands);
		getCommand("squad").setTabCompleter(squadCommands);
		squadCommands.countDown();

		MainListener mainListener = new MainListener();
		getServer().getPluginManager().registerEvents(mainListener, this);
		// Timers start on the same instance that was registered, so the timers and the event
		// handlers share its state.
		mainListener.startTimers();
		getServer().getPluginManager().registerEvents(new SignListener(), this);
		MainCommands mainCommands = new MainCommands();
		getCommand("withered").setExecutor(mainCommands);
		getCommand("withered").setTabCompleter(mainCommands);
	}

	@Override
	public void onDisable() {
		// The saves run one after another, so a save that throws stops the ones after it.
		SaveFiles.saveGeneralData();
		SaveFiles.savePlayerData();
		SaveFiles.saveStructures();
		SaveFiles.saveDeployableData();
		SaveFiles.saveMobData();
		SaveFiles.saveChests();
		SaveFiles.saveSignData();
		SaveFiles.saveMechData();
	}
}
