/*
 * Defines configurable loot items and registers each one in two places: the plugin's lootItems
 * list, which name lookups search, and LootItem.items, the ChestItem list that chest filling rolls
 * against. Items come from a config map through deserialize, or from an existing stack through the
 * second constructor. Both paths register the entry and set up a MaxStackSizeLimiter for its
 * stack. serialize writes back the same keys the map constructor reads.
 */
package me.Math0424.Withered.LootCrates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.Logger;
import me.Math0424.Withered.Util.MaxStackSizeLimiter;

import net.md_5.bungee.api.ChatColor;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LootItem implements ConfigurationSerializable {

	/**
	 * Filled only by deserialize and by the stack constructor; the map constructor on its own
	 * registers nothing.
	 */
	public static ArrayList<ChestItem> items = new ArrayList<ChestItem>();

	private Material material;
	private String name;
	private Integer maxAmount, maxStackSize;
	private Double randomSpawnInNormalChest, randomSpawnInAdvancedChest, randomSpawnInDropCrate;
	private List<String> lore;
	private Double chanceOfSpawnInWeaponsCache;

	@SuppressWarnings("unchecked")
	public LootItem(Map<String, Object> map) {

		// A missing name or material, or a value of the wrong type, ends in an
		// IllegalArgumentException that wraps the cause. Other missing keys are left null.
		try {
			// & becomes the § color-code prefix, so config names can write codes such as &a.
			name = ((String) map.get("name")).replaceAll("&", "§");
			Logger.info(ChatColor.WHITE + "Successfully loaded item " + name);
			this.material = Material.valueOf((String) map.get("material"));
			this.maxAmount = (Integer) map.get("maxAmount");
			this.maxStackSize = (Integer) map.get("maxStackSize");
			this.lore = (List<String>) map.get("lore");
			this.randomSpawnInNormalChest = (Double) map.get("chanceOfSpawnInNormalLootChest");
			this.randomSpawnInAdvancedChest = (Double) map.get("chanceOfSpawnInAdvancedLootChest");
			this.randomSpawnInDropCrate = (Double) map.get("chanceOfSpawnInDropCrate");
			this.chanceOfSpawnInWeaponsCache = (Double) map.get("chanceOfSpawnInWeaponsCache");
		} catch (Exception e) {
			Logger.info(ChatColor.RED + "Failed to load item " + name);
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * The loot entry of a gun, ammo, grenade or deployable: registered like a deserialized item.
	 */
	public LootItem(ItemStack itemStack, Integer maxStackSize, Integer maxAmount, Double normalChest, Double advancedChest, Double dropCrate, Double weaponsCache) {
		// Name and lore come from the given stack's meta. getItemStack() later rebuilds a stack
		// from only material, name and lore.
		this.material = itemStack.getType();
		this.name = itemStack.getItemMeta().getDisplayName();
		this.lore = itemStack.getItemMeta().getLore();
		this.maxStackSize = maxStackSize;
		this.maxAmount = maxAmount;
		this.randomSpawnInNormalChest = normalChest;
		this.randomSpawnInAdvancedChest = advancedChest;
		this.randomSpawnInDropCrate = dropCrate;
		this.chanceOfSpawnInWeaponsCache = weaponsCache;
		Main.getPlugin().lootItems.add(this);
		// The ChestItem gets its own new stack from getItemStack(), so amount changes made during
		// chest filling do not touch this item.
		items.add(new ChestItem(getItemStack(), normalChest, advancedChest, dropCrate, weaponsCache, maxAmount));
		new MaxStackSizeLimiter(getItemStack(), maxStackSize);
	}

	public static LootItem deserialize(Map<String, Object> map) {
		LootItem item = new LootItem(map);
		Main.getPlugin().lootItems.add(item);
		items.add(new ChestItem(item.getItemStack(), item.randomSpawnInNormalChest, item.randomSpawnInAdvancedChest,
				item.randomSpawnInDropCrate, item.chanceOfSpawnInWeaponsCache, item.maxAmount));
		new MaxStackSizeLimiter(item.getItemStack(), item.maxStackSize);
		return item;
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<>();
		map.put("name", name);
		map.put("maxAmount", maxAmount);
		// Material is stored by enum name, matching Material.valueOf in the map constructor. The
		// name is written with its § codes.
		map.put("material", material.name());
		map.put("maxStackSize", maxStackSize);
		map.put("lore", lore);
		map.put("chanceOfSpawnInNormalLootChest", randomSpawnInNormalChest);
		map.put("chanceOfSpawnInAdvancedLootChest", randomSpawnInAdvancedChest);
		map.put("chanceOfSpawnInDropCrate", randomSpawnInDropCrate);
		map.put("chanceOfSpawnInWeaponsCache", chanceOfSpawnInWeaponsCache);

		return map;
	}

	public ItemStack getItemStack() {
		// A new stack with amount one is built on every call.
		ItemStack item = new ItemStack(material);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);
		if (lore != null) {
			itemMeta.setLore(lore);
		}
		item.setItemMeta(itemMeta);
		return item;
	}

	public String getName() {
		return name;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	// Compares names with color codes (§ and the following character) stripped
	public static LootItem getByName(String itemName) {
		// split("") gives one string per character. Each § and the character after it are set to
		// null, and StringUtils.join treats nulls as empty, so "§aRifle" becomes "Rifle".
		String[] chars = itemName.split("");
		for (int i = 0; i < chars.length; i++) {
			if (chars[i].equals("§")) {
				chars[i] = null;
				i++;
				chars[i] = null;
			}
		}
		String plainInput = StringUtils.join(chars);

		// The same stripping runs on each registered name. The first equal name in registration
		// order wins, and no match returns null.
		for (LootItem item : Main.plugin.lootItems) {
			String[] itemChars = item.getName().split("");
			for (int i = 0; i < itemChars.length; i++) {
				if (itemChars[i].equals("§")) {
					itemChars[i] = null;
					i++;
					itemChars[i] = null;
				}
			}
			String name = StringUtils.join(itemChars);
			if (name.equals(plainInput)) {
				return item;
			}
		}
		return null;
	}
}
