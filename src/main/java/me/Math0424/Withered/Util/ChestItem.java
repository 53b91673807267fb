/*
 * Holds a loot entry for chests: an item stack, an amount, a chance and an advanced chance, set
 * only in the constructor and read through getters.
 */
package me.Math0424.Withered.Util;

import org.bukkit.inventory.ItemStack;

public class ChestItem {

	private ItemStack item;
	private int chance;
	private int amount;
	private int advChance;

	/**
	 * The argument order is item, amount, chance, advChance, which differs from the field order,
	 * so check positions when calling.
	 */
	public ChestItem(ItemStack item, int amount, int chance, int advChance) {
		this.item = item;
		this.amount = amount;
		this.chance = chance;
		this.advChance = advChance;
	}

	public ItemStack getItem() {
		return this.item;
	}

	public int getChance() {
		return this.chance;
	}

	public int getAmount() {
		return amount;
	}
	
	public int getAdvacnedChance() {
		return advChance;
	}
	
}
