/*
 * Loads ammo types from config maps into a static registry, and guns look them up by id or by
 * name. deserialize builds each one: the constructor reads the keys in order and keeps the
 * defaults from the first bad key on. deserialize then adds the ammo to the registry and creates a
 * LootItem from its item stack, stack sizes and four spawn chances.
 */
package me.Math0424.Withered.Guns;

import java.util.ArrayList;
import java.util.Map;

import me.Math0424.Withered.LootCrates.LootItem;
import me.Math0424.Withered.Util.Logger;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;

/**
 * Ammo object: a gun names its ammo by id, and reloading uses it up.
 */
public class Ammo implements ConfigurationSerializable {

	/**
	 * Filled by deserialize in load order; the lookups return the first match, so a duplicate id
	 * or name hides later entries.
	 */
	public static ArrayList<Ammo> ammo = new ArrayList<>();

	private String name = "Error"; //CONFIG
	private Integer id = 0; //CONFIG
	private Material material = Material.IRON_NUGGET; //CONFIG
	private Integer maxStackSize = 64; //CONFIG
	private Integer maxAmount = 64; //CONFIG

	private ItemStack itemStack;

	private Double chanceOfSpawnInNormalLootChest = 1.0; //CONFIG
	private Double chanceOfSpawnInAdvancedLootChest = 1.0; //CONFIG
	private Double chanceOfSpawnInDropCrate = 1.0; //CONFIG
	private Double chanceOfSpawnInWeaponsCache = 1.0; //CONFIG

	public Ammo(Map<String, Object> map) {
		try {
			// & becomes § so colour codes in the config show in the item name.
			this.name = ((String) map.get("name")).replaceAll("&", "§");
			this.id = (Integer) map.get("id");
			this.material = Material.valueOf((String) map.get("material"));
			this.maxStackSize = (Integer) map.get("maxStackSize");
			this.maxAmount = (Integer) map.get("maxAmount");
			this.chanceOfSpawnInNormalLootChest = (Double) map.get("chanceOfSpawnInNormalLootChest");
			this.chanceOfSpawnInAdvancedLootChest = (Double) map.get("chanceOfSpawnInAdvancedLootChest");
			this.chanceOfSpawnInDropCrate = (Double) map.get("chanceOfSpawnInDropCrate");
			this.chanceOfSpawnInWeaponsCache = (Double) map.get("chanceOfSpawnInWeaponsCache");
			Logger.info(ChatColor.GREEN + "Successfully loaded ammo " + name);
		} catch (Exception e) {
			Logger.info(ChatColor.RED + "Failed to load ammo " + ((String) map.get("name")).replaceAll("&", "§"));
		}
		// This runs even after a failed load, so the item uses whatever was set before the failing
		// key; e.g. name and id read but an invalid material keeps IRON_NUGGET.
		this.itemStack = WitheredUtil.createItemStack(name, material);
	}

	public static Ammo deserialize(Map<String, Object> map) {
		Ammo a = new Ammo(map);
		ammo.add(a);
		new LootItem(a.getItemStack(), a.maxStackSize, a.maxAmount, a.chanceOfSpawnInNormalLootChest, a.chanceOfSpawnInAdvancedLootChest, a.chanceOfSpawnInDropCrate, a.chanceOfSpawnInWeaponsCache);
		return a;
	}

	@Override
	public Map<String, Object> serialize() {
		return null;
	}

	/**
	 * Linear scan; the Integer id is unboxed for ==, and null comes back when none matches.
	 */
	public static Ammo getById(int id) {
		for (Ammo a : ammo) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	/**
	 * Color codes are stripped from both sides; null when none matches.
	 */
	public static Ammo getByName(String input) {
		String name = WitheredUtil.removeColorCodes(input);
		for (Ammo a : ammo) {
			if (name.equals(WitheredUtil.removeColorCodes(a.getName()))) {
				return a;
			}
		}
		return null;
	}

	/**
	 * A clone of one item, so callers can change the amount.
	 */
	public ItemStack getItemStack() {
		return itemStack.clone();
	}

	public String getName() {
		return name;
	}

	public int getMaxAmount() {
		return maxAmount;
	}
}
