/*
 * Keeps the registered loot-chest locations, normal ones as plain chests and advanced ones as
 * trapped chests, and keeps them stocked. Place and break events from a sneaking op in creative
 * mode add or remove locations and persist the lists through SaveFiles.saveChests(). An interact
 * event can knock a registered chest out to air. startTimers fills every registered chest once,
 * then starts two repeating tasks that each restock one random chest of their kind per period.
 * Filling rolls every entry of LootItem.items against its chance and writes the ChestItem stacks
 * into random slots.
 */
package me.Math0424.Withered.LootCrates;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.ArrayList;
import java.util.Random;

import me.Math0424.Withered.Config;
import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Guns.Ammo;
import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.Main;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class ChestListener {
	/**
	 * Plugin instance read when this object is built; it owns the repeating tasks scheduled in
	 * startTimers.
	 */
	Main plugin = Main.plugin;
	
	/**
	 * Static registries read by the timers and written by place and break handling. A location
	 * sits in at most one list, because placeChest refuses a spot already in either list.
	 */
	public static ArrayList<Location> normalChests = new ArrayList<Location>();
	public static ArrayList<Location> advancedChests = new ArrayList<Location>();
	/**
	 * Refill periods in server ticks, copied from Config once when the class initializes, so later
	 * config changes do not reach new timers.
	 */
	static Integer normalRefillTime = Config.normalChestRefillRate;
	static Integer advancedRefillTime = Config.advancedChestRefillRate;
	
	/**
	 * Only a sneaking operator in creative mode edits loot chests; for anyone else, chests are
	 * placed and broken as ordinary blocks.
	 */
	boolean canIInteract(Player p) {
		if (p.isOp() && p.getGameMode() == GameMode.CREATIVE && p.isSneaking()) {
			return true;
		}
		return false;
	}
	
	/**
	 * With chest popping on, clicking any registered chest plays its break effect and sets it to
	 * air. The location stays registered, so a later refill of that spot puts the chest back, as
	 * long as the block beneath is not air.
	 */
	public void playerInteractEvent(PlayerInteractEvent e) {
		if (Config.useChestPop && e.getClickedBlock() != null && (normalChests.contains(e.getClickedBlock().getLocation()) || advancedChests.contains(e.getClickedBlock().getLocation()))) {
			e.getClickedBlock().getLocation().getWorld().playEffect(e.getClickedBlock().getLocation(), Effect.STEP_SOUND, e.getClickedBlock().getType());
			e.getClickedBlock().setType(Material.AIR);
		}
	}

	public void removeChest(BlockBreakEvent e) {
		Player p = e.getPlayer();

		// The broken block's type picks the list: a trapped chest can only unregister an advanced
		// location, and a plain chest only a normal one. The break itself is never cancelled, and
		// the list is saved only when it changed.
		if (e.getBlock().getType() == Material.TRAPPED_CHEST && canIInteract(p)) {
			if (advancedChests.contains(e.getBlock().getLocation())) {
				advancedChests.remove(e.getBlock().getLocation());
				p.sendMessage(ChatColor.GREEN + "Advanced lootChest removed at : " + e.getBlock().getLocation().getX()
						+ ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
				SaveFiles.saveChests();
			}
		} else if (e.getBlock().getType() == Material.CHEST && canIInteract(p)) {
			if (normalChests.contains(e.getBlock().getLocation())) {
				normalChests.remove(e.getBlock().getLocation());
				p.sendMessage(ChatColor.YELLOW + "Normal lootChest removed at : " + e.getBlock().getLocation().getX()
						+ ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
				SaveFiles.saveChests();
			}
		}
	}

	public void placeChest(BlockPlaceEvent e) {
		Player p = e.getPlayer();

		if (e.getBlock().getType() == Material.TRAPPED_CHEST && canIInteract(p)) {
			// The duplicate check spans both lists, so neither kind can be registered where either
			// kind already is. A refused placement is cancelled, so the block does not appear.
			if (!advancedChests.contains(e.getBlock().getLocation())
					&& !normalChests.contains(e.getBlock().getLocation())) {
				advancedChests.add(e.getBlock().getLocation());
				p.sendMessage(ChatColor.GREEN + "Advanced lootChest placed at : " + e.getBlock().getLocation().getX()
						+ ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
				SaveFiles.saveChests();
			} else {
				p.sendMessage("A loot chest has already been placed here!");
				e.setCancelled(true);
			}
		} else if (e.getBlock().getType() == Material.CHEST && canIInteract(p)) {
			if (!advancedChests.contains(e.getBlock().getLocation())
					&& !normalChests.contains(e.getBlock().getLocation())) {
				normalChests.add(e.getBlock().getLocation());
				p.sendMessage(ChatColor.YELLOW + "Normal lootChest placed at : " + e.getBlock().getLocation().getX()
						+ ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
				SaveFiles.saveChests();
			} else {
				p.sendMessage("A loot chest has already been placed here!");
				e.setCancelled(true);
			}
		}

	}

	/**
	 * Needs LootItem.items and both location lists filled first, because the initial pass and the
	 * tasks read them. Each call schedules two more repeating tasks.
	 */
	public void startTimers() {

		for (Location location : normalChests) {
			// A location whose block beneath is air is skipped entirely: it is neither rebuilt nor
			// stocked.
			if (new Location(location.getWorld(), location.getBlockX(), location.getBlockY()-1, location.getBlockZ()).getBlock().getType() == Material.AIR) {
				continue;
			}
			
			// Rebuilds a missing or replaced block as a plain chest first, because the cast of its
			// state to Chest below needs a chest block.
			if (location.getBlock().getType() != Material.CHEST) {
				location.getBlock().setType(Material.CHEST);
			}

			Chest chest = (Chest) location.getBlock().getState();
			// Clearing first makes a refill replace the previous loot instead of adding to it.
			chest.getBlockInventory().clear();

			Inventory inventory = chest.getBlockInventory();
			int added = 0;
			for (ChestItem chestItem : LootItem.items) {
				// roll runs from 1 to 100000 and the threshold is the chance times 1000, so the
				// chance reads as a percent with three decimals. For example, 2.5 gives a
				// threshold of 2500, a 2.5% hit, and a chance of 100 or more always hits.
				int roll = new Random().nextInt(100000) + 1;
				if (roll <= (chestItem.getNormalSpawnRate() * 1000)) {
					// An entry whose display name matches a gun is placed unchanged, together with
					// a clone of its ammo stack holding 1 to the ammo's max amount.
					if (Gun.getByName(chestItem.getItemStack().getItemMeta().getDisplayName()) != null) {
						Ammo ammo = Ammo.getById(Gun
								.getByName(chestItem.getItemStack().getItemMeta().getDisplayName()).getAmmoId());
						ItemStack ammoStack = ammo.getItemStack().clone();
						ammoStack.setAmount(
								ammo.getMaxAmount() - (new Random().nextInt(ammo.getMaxAmount())));

						// Slots are chosen at random, and setItem replaces whatever the slot
						// holds, so a later item can overwrite an earlier one.
						inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), chestItem.getItemStack());
						inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), ammoStack);
					} else {
						// max - nextInt(max) gives 1 to max: a maxAmount of 5 yields 5 down to 1.
						// A maxAmount of zero or less makes nextInt throw. The amount is written
						// into the ChestItem's own stack and stays there until the next roll sets
						// it.
						chestItem.setAmount(
								chestItem.getMaxAmount() - (new Random().nextInt(chestItem.getMaxAmount())));
						inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), chestItem.getItemStack());
					}
					// The count is compared before it is incremented, so the loop stops only after
					// more hits than the inventory has slots. A 27-slot chest breaks after its
					// 29th hit.
					if (added++ > inventory.getSize()) {
						break;
					}
				}
			}
		}
		// Same pass for advanced locations, using trapped chests and the advanced chance.
		for (Location location : advancedChests) {
			if (new Location(location.getWorld(), location.getBlockX(), location.getBlockY()-1, location.getBlockZ()).getBlock().getType() == Material.AIR) {
				continue;
			}
			
			if (location.getBlock().getType() != Material.TRAPPED_CHEST) {
				location.getBlock().setType(Material.TRAPPED_CHEST);
			}

			Chest chest = (Chest) location.getBlock().getState();
			chest.getBlockInventory().clear();

			Inventory inventory = chest.getBlockInventory();
			int added = 0;
			for (ChestItem chestItem : LootItem.items) {
				int roll = new Random().nextInt(100000) + 1;
				if (roll <= (chestItem.getAdvancedSpawnRate() * 1000)) {
					if (Gun.getByName(chestItem.getItemStack().getItemMeta().getDisplayName()) != null) {
						Ammo ammo = Ammo.getById(Gun
								.getByName(chestItem.getItemStack().getItemMeta().getDisplayName()).getAmmoId());
						ItemStack ammoStack = ammo.getItemStack().clone();
						ammoStack.setAmount(
								ammo.getMaxAmount() - (new Random().nextInt(ammo.getMaxAmount())));

						inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), chestItem.getItemStack());
						inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), ammoStack);
					} else {
						chestItem.setAmount(
								chestItem.getMaxAmount() - (new Random().nextInt(chestItem.getMaxAmount())));
						inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), chestItem.getItemStack());
					}
					if (added++ > inventory.getSize()) {
						break;
					}
				}
			}
		}

		// Each run picks one random normal location and restocks only that one. The first run
		// comes one tick after scheduling, then one every normalRefillTime ticks.
		new BukkitRunnable() {
			@Override
			public void run() {
				if (!normalChests.isEmpty()) {

					Location location = normalChests.get(ThreadLocalRandom.current().nextInt(normalChests.size()));
					if (new Location(location.getWorld(), location.getBlockX(), location.getBlockY()-1, location.getBlockZ()).getBlock().getType() == Material.AIR) {
						// Returning skips this whole period; no other location is tried.
						return;
					}
					
					if (location.getBlock().getType() != Material.CHEST) {
						location.getBlock().setType(Material.CHEST);
					}

					Chest chest = (Chest) location.getBlock().getState();
					// A chest that someone has open keeps its loot this period, so items do not
					// change under a viewer. Otherwise the break effect marks the refill.
					if (chest.getInventory().getViewers().isEmpty()) {
						location.getWorld().playEffect(location.getBlock().getLocation(), Effect.STEP_SOUND,
								location.getBlock().getBlockData().getMaterial());
						chest.getBlockInventory().clear();

						Inventory inventory = chest.getBlockInventory();
						int added = 0;
						for (ChestItem chestItem : LootItem.items) {
							int roll = new Random().nextInt(100000) + 1;
							if (roll <= (chestItem.getNormalSpawnRate() * 1000)) {

								if (Gun.getByName(chestItem.getItemStack().getItemMeta().getDisplayName()) != null) {
									Ammo ammo = Ammo.getById(Gun.getByName(
											chestItem.getItemStack().getItemMeta().getDisplayName()).getAmmoId());
									ItemStack ammoStack = ammo.getItemStack().clone();
									ammoStack.setAmount(
											ammo.getMaxAmount() - (new Random().nextInt(ammo.getMaxAmount())));

									inventory.setItem(
											new Random().nextInt(chest.getBlockInventory().getSize()),
											chestItem.getItemStack());
									inventory.setItem(
											new Random().nextInt(chest.getBlockInventory().getSize()), ammoStack);
								} else {
									chestItem.setAmount(chestItem.getMaxAmount()
											- (new Random().nextInt(chestItem.getMaxAmount())));
									inventory.setItem(
											new Random().nextInt(chest.getBlockInventory().getSize()),
											chestItem.getItemStack());
								}
								if (added++ > inventory.getSize()) {
									break;
								}
							}
						}
					}
				}
			}
		}.runTaskTimer(plugin, 1, normalRefillTime);
		// Same task for advanced locations, repeating every advancedRefillTime ticks.
		new BukkitRunnable() {
			@Override
			public void run() {
				if (!advancedChests.isEmpty()) {

					Location location = advancedChests.get(ThreadLocalRandom.current().nextInt(advancedChests.size()));
					if (new Location(location.getWorld(), location.getBlockX(), location.getBlockY()-1, location.getBlockZ()).getBlock().getType() == Material.AIR) {
						return;
					}
					
					if (location.getBlock().getType() != Material.TRAPPED_CHEST) {
						location.getBlock().setType(Material.TRAPPED_CHEST);
					}

					Chest chest = (Chest) location.getBlock().getState();
					if (chest.getInventory().getViewers().isEmpty()) {
						location.getWorld().playEffect(location.getBlock().getLocation(), Effect.STEP_SOUND,
								location.getBlock().getBlockData().getMaterial());
						chest.getBlockInventory().clear();

						Inventory inventory = chest.getBlockInventory();
						int added = 0;
						for (ChestItem chestItem : LootItem.items) {
							int roll = new Random().nextInt(100000) + 1;
							if (roll <= (chestItem.getAdvancedSpawnRate() * 1000)) {

								if (Gun.getByName(chestItem.getItemStack().getItemMeta().getDisplayName()) != null) {
									Ammo ammo = Ammo.getById(Gun.getByName(
											chestItem.getItemStack().getItemMeta().getDisplayName()).getAmmoId());
									ItemStack ammoStack = ammo.getItemStack().clone();
									ammoStack.setAmount(
											ammo.getMaxAmount() - (new Random().nextInt(ammo.getMaxAmount())));

									inventory.setItem(
											new Random().nextInt(chest.getBlockInventory().getSize()),
											chestItem.getItemStack());
									inventory.setItem(
											new Random().nextInt(chest.getBlockInventory().getSize()), ammoStack);
								} else {
									chestItem.setAmount(chestItem.getMaxAmount()
											- (new Random().nextInt(chestItem.getMaxAmount())));
									inventory.setItem(
											new Random().nextInt(chest.getBlockInventory().getSize()),
											chestItem.getItemStack());
								}
								if (added++ > inventory.getSize()) {
									break;
								}
							}
						}
					}
				}
			}
		}.runTaskTimer(plugin, 1, advancedRefillTime);
	}
}
