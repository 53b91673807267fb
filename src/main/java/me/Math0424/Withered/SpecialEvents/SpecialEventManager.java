package me.Math0424.Withered.SpecialEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.Math0424.Withered.Config;
import me.Math0424.Withered.Data.LoadFiles;
import me.Math0424.Withered.Data.PlayerData;
import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Endgame.EndGame;
import me.Math0424.Withered.LootCrates.ChestItem;
import me.Math0424.Withered.LootCrates.LootItem;
import me.Math0424.Withered.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The special events, held at the points of interest: the end game diamond, drop crates, weapons
 * caches and mech suits.
 */
public class SpecialEventManager {

	public static ArrayList<Location> pointsOfInterest = new ArrayList<>();

	/**
	 * Gives the end game diamond to a random player in the worlds; whoever holds it when
	 * endGameTime seconds are up wins, and the worlds are reset a minute later.
	 */
	public void spawnEndGameDiamond() {
		List<Player> players = new ArrayList<>();
		for (World w : Main.getPlugin().worlds) {
			players.addAll(w.getPlayers());
		}
		if (players.isEmpty()) {
			return;
		}
		EndGame.holder = players.get(new Random().nextInt(players.size()));
		EndGame.moveDiamondToPlayer(EndGame.holder);
		new BukkitRunnable() {
			@Override
			public void run() {
				PlayerData.getData(EndGame.holder.getName()).addWin();
				SaveFiles.savePlayerData();
				announce(ChatColor.GOLD + EndGame.holder.getName() + " has won the game!");
				EndGame.endTheGame();
			}
		}.runTaskLater(Main.getPlugin(), Config.endGameTime * 20L);
	}

	/** A chest of loot rolled by each item's chance of spawning in a drop crate. */
	public void spawnLootCrate(Location loc) {
		spawnChest(loc, "A drop crate has landed at ", true);
	}

	/** A chest of loot rolled by each item's chance of spawning in a weapons cache. */
	public void spawnWeaponsCache(Location loc) {
		spawnChest(loc, "A weapons cache has been found at ", false);
	}

	/** A mech suit lands at the point and is recorded in mechData.yml. */
	@SuppressWarnings("unchecked")
	public void spawnMechSuit(Location loc) {
		List<Location> mechs = LoadFiles.mechData.getList("mechs") == null ? new ArrayList<>() : (List<Location>) LoadFiles.mechData.getList("mechs");
		mechs.add(loc);
		LoadFiles.mechData.set("mechs", mechs);
		SaveFiles.saveMechData();
		announce(ChatColor.LIGHT_PURPLE + "A mech suit has landed at " + loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ());
	}

	/** The roll of each item is 1..100000 against its chance times 1000, as in the loot chests. */
	private void spawnChest(Location loc, String message, boolean dropCrate) {
		Block block = loc.getBlock();
		block.setType(Material.CHEST);
		Inventory inventory = ((Chest) block.getState()).getBlockInventory();
		for (ChestItem item : LootItem.items) {
			double chance = dropCrate ? item.getDropCrateSpawnRate() : item.getWeaponsCacheSpawnRate();
			if (new Random().nextInt(100000) + 1 <= chance * 1000) {
				inventory.addItem(item.getItemStack().clone());
			}
		}
		announce(ChatColor.LIGHT_PURPLE + message + loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ());
	}

	private static void announce(String message) {
		for (World w : Main.getPlugin().worlds) {
			for (Player p : w.getPlayers()) {
				p.sendMessage(message);
			}
		}
	}
}
