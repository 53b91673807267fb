/*
 * Holds one loot entry: the item stack placed into chests, its spawn chances for normal chests,
 * advanced chests, drop crates and weapons caches, and its maximum amount. Chest filling reads the
 * chances and rewrites the held stack's amount before placing it.
 */
package me.Math0424.Withered.LootCrates;

import me.Math0424.Withered.Util.MaxStackSizeLimiter;

import org.bukkit.inventory.ItemStack;

public class ChestItem {

	private Double normalSpawnRate;
	private Double advancedSpawnRate;
	private Integer maxAmount;
	private Double dropCrate;
	private ItemStack itemStack;
	private Double weaponsCache;
	
	/**
	 * Argument order differs from field order: dropCrate comes before weaponsCache, and maxAmount
	 * is last. The stack is stored as given, not copied.
	 */
	public ChestItem(ItemStack itemStack, Double normalSpawnRate, Double advancedSpawnRate, Double dropCrate, Double weaponsCache, Integer maxAmount) {
		this.itemStack = itemStack;
		this.normalSpawnRate = normalSpawnRate;
		this.advancedSpawnRate = advancedSpawnRate;
		this.maxAmount = maxAmount;
		this.dropCrate = dropCrate;
		this.weaponsCache = weaponsCache;
	}
	
	public Double getNormalSpawnRate() {
		return normalSpawnRate;
	}

	public Double getAdvancedSpawnRate() {
		return advancedSpawnRate;
	}
	
	public Double getWeaponsCacheSpawnRate() {
		return weaponsCache;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public Integer getMaxAmount() {
		return maxAmount;
	}

	public Double getDropCrateSpawnRate() {
		return dropCrate;
	}
	
	/**
	 * This changes the stack held by this entry, so every later getItemStack() call returns the
	 * new amount, at most the item's max stack size.
	 */
	public void setAmount(int amount) {
		this.itemStack.setAmount(MaxStackSizeLimiter.limit(itemStack, amount));
	}
	
}
