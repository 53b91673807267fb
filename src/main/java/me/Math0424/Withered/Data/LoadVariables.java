/*
 * Copies saved data from the LoadFiles configurations into the static collections of other classes
 * when constructed: chest lists, points of interest, mob lists, cow-truck inventories, road-block
 * materials and structure locations. A key that is missing from its file leaves the target
 * collection as it was. Road blocks and structures are parsed from strings, and each truck is
 * rebuilt as an inventory.
 */
package me.Math0424.Withered.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.Math0424.Withered.Entities.MobHandler;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.LootCrates.ChestListener;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.SpecialEvents.SpecialEventManager;
import me.Math0424.Withered.Structures.StructurePlacer;
import me.Math0424.Withered.Util.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class LoadVariables {

	public LoadVariables() {

		if (LoadFiles.chestData.getList("normalChests") != null) {
			// The config's list is assigned through a raw cast, so its element types are not
			// checked here.
			ChestListener.normalChests = (ArrayList) LoadFiles.chestData.getList("normalChests");
		}

		if (LoadFiles.chestData.getList("advancedChests") != null) {
			ChestListener.advancedChests = (ArrayList) LoadFiles.chestData.getList("advancedChests");
		}

		if (LoadFiles.generalData.getList("pointsOfInterest") != null) {
			SpecialEventManager.pointsOfInterest = (ArrayList) LoadFiles.generalData.getList("pointsOfInterest");
		}

		if (LoadFiles.mobData.getList("pigCar") != null) {
			MobHandler.pigCar = (ArrayList) LoadFiles.mobData.getList("pigCar");
		}
		
		if (LoadFiles.mobData.getList("shopkeeper") != null) {
			MobHandler.shopkeeper = (ArrayList) LoadFiles.mobData.getList("shopkeeper");
		}
		
		if (LoadFiles.mobData.getList("wolfATV") != null) {
			MobHandler.wolfATV = (ArrayList) LoadFiles.mobData.getList("wolfATV");
		}

		if (LoadFiles.mobData.getList("cowTruck") != null) {
			// Each entry is a truck's UUID and the items of its storage.
			for (Map<String, Object> truck : (List<Map<String, Object>>) LoadFiles.mobData.getList("cowTruck")) {
				// Each truck gets a 9-slot inventory titled with the cow vehicle name, filled with
				// the saved items and keyed by the UUID string.
				Inventory inventory = Bukkit.createInventory(null, 9, Lang.VEHICLECOWNAME.toString());
				inventory.setContents(((List<ItemStack>) truck.get("items")).toArray(new ItemStack[0]));
				MobHandler.cowTruck.put((String) truck.get("uuid"), inventory);
			}
		}
		
		if (LoadFiles.blockConfig.getList("roadBlocks") != null) {
			List<String> rawData = (List<String>) LoadFiles.blockConfig.getList("roadBlocks");
			for (int i = 0; i < rawData.size(); i++) {
				try {
					// An unknown name makes Material.valueOf throw. It is logged and skipped, so
					// ["STONE", "BAD"] adds only STONE.
					Main.getPlugin().roadBlocks.add(Material.valueOf(rawData.get(i)));
				} catch (Exception e) {
					Logger.info(ChatColor.RED + "Unable to find road block material : " + rawData.get(i));
				}
			}
		}
		
		if (LoadFiles.structureData.getList("structure") != null) {
			if (LoadFiles.structureData.getList("structure").size() != 0) {
				List<String> rawData = (List<String>) LoadFiles.structureData.getList("structure");
				for (int i = 0; i < rawData.size(); i++) {
					// Entries take the form world:x:y:z:value, so "world:10:64:-5:a" maps block
					// (10, 64, -5) in world "world" to "a". Only the fifth field is kept, so any
					// text after a further colon is dropped.
					String[] parts = rawData.get(i).split(":");
					// A coordinate that is not an integer throws and ends the constructor, so
					// later entries and keys are not loaded. A world name that is not loaded gives
					// a location with a null world.
					StructurePlacer.structures.put(new Location(Bukkit.getWorld(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])), parts[4]);
				}
			}
		}
		
		if (LoadFiles.structureData.getList("structureData") != null) {
			if (LoadFiles.structureData.getList("structureData").size() != 0) {
				List<String> rawData = (List<String>) LoadFiles.structureData.getList("structureData");
				for (int i = 0; i < rawData.size(); i++) {
					// Uses the same format and parsing as the structure list, but fills
					// StructurePlacer.structureData.
					String[] parts = rawData.get(i).split(":");
					StructurePlacer.structureData.put(new Location(Bukkit.getWorld(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])), parts[4]);
				}
			}
		}
	}
}
