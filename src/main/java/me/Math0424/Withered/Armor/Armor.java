/*
 * Holds armor templates read from config maps. deserialize builds one through the map constructor,
 * adds it to the static list and passes a copy of its item and its four spawn chances to a new
 * LootItem. The constructor casts each map value to its field type and then builds the template
 * ItemStack from the name and material. getByName searches that list, and getItemStack hands out
 * clones of the template.
 */
package me.Math0424.Withered.Armor;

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
 * Armor object: a piece of armor that acts while worn and is repaired with an ammo item as fuel.
 */
public class Armor implements ConfigurationSerializable {

	/**
	 * Filled only by deserialize, in load order; getByName returns the first match in this order.
	 */
	public static ArrayList<Armor> armor = new ArrayList<>();

	/**
	 * If a cast or valueOf throws, the fields assigned before it keep their map values and the
	 * rest keep these defaults.
	 */
	private String name = "Error"; //CONFIG
	private Material material = Material.DIAMOND_CHESTPLATE; //CONFIG
	private Integer durability = 100; //CONFIG
	private Integer fuelId = 0; //CONFIG
	private Integer fixAmount = 10; //CONFIG
	private Integer fixTime = 20; //CONFIG

	private ItemStack itemStack;

	private Double chanceOfSpawnInNormalLootChest = 1.0; //CONFIG
	private Double chanceOfSpawnInAdvancedLootChest = 1.0; //CONFIG
	private Double chanceOfSpawnInDropCrate = 1.0; //CONFIG
	private Double chanceOfSpawnInWeaponsCache = 1.0; //CONFIG

	public Armor(Map<String, Object> map) {
		try {
			// A config name such as "&bJetpack" becomes "§bJetpack", so the & codes show as
			// colours in game.
			this.name = ((String) map.get("name")).replaceAll("&", "§");
			this.material = Material.valueOf((String) map.get("material"));
			this.durability = (Integer) map.get("durability");
			this.fuelId = (Integer) map.get("fuelId");
			this.fixAmount = (Integer) map.get("fixAmount");
			this.fixTime = (Integer) map.get("fixTime");
			// The chances are cast to Double, so they must be written with a decimal point, such
			// as 1.0; a plain 1 loads as an Integer and the cast throws.
			this.chanceOfSpawnInNormalLootChest = (Double) map.get("chanceOfSpawnInNormalLootChest");
			this.chanceOfSpawnInAdvancedLootChest = (Double) map.get("chanceOfSpawnInAdvancedLootChest");
			this.chanceOfSpawnInDropCrate = (Double) map.get("chanceOfSpawnInDropCrate");
			this.chanceOfSpawnInWeaponsCache = (Double) map.get("chanceOfSpawnInWeaponsCache");
			Logger.info(ChatColor.AQUA + "Successfully loaded armor " + name);
		} catch (Exception e) {
			Logger.info(ChatColor.RED + "Failed to load armor " + ((String) map.get("name")).replaceAll("&", "§"));
		}
		// Runs after the try, so even a failed load gets an item, built from whatever name and
		// material were set.
		this.itemStack = WitheredUtil.createItemStack(name, material);
	}

	public static Armor deserialize(Map<String, Object> map) {
		Armor a = new Armor(map);
		armor.add(a);
		new LootItem(a.getItemStack(), 1, 1, a.chanceOfSpawnInNormalLootChest, a.chanceOfSpawnInAdvancedLootChest, a.chanceOfSpawnInDropCrate, a.chanceOfSpawnInWeaponsCache);
		return a;
	}

	@Override
	public Map<String, Object> serialize() {
		return null;
	}

	/**
	 * Color codes are stripped from both sides; null when none matches.
	 */
	public static Armor getByName(String input) {
		String name = WitheredUtil.removeColorCodes(input);
		for (Armor a : armor) {
			if (name.equals(WitheredUtil.removeColorCodes(a.getName()))) {
				return a;
			}
		}
		return null;
	}

	/**
	 * A clone, so callers can change it without altering this armor's template.
	 */
	public ItemStack getItemStack() {
		return itemStack.clone();
	}

	public String getName() {
		return name;
	}

	public Material getMaterial() {
		return material;
	}

	/**
	 * If a key is missing from the map, its field is null and these getters throw
	 * NullPointerException when unboxing.
	 */
	public int getDurability() {
		return durability;
	}

	public int getFuelId() {
		return fuelId;
	}

	public int getFixAmount() {
		return fixAmount;
	}

	public int getFixTime() {
		return fixTime;
	}

}
