package me.Math0424.Withered.Util;

import java.util.ArrayList;

import org.bukkit.inventory.ItemStack;

/**
 * The most of one loot item a stack may hold, registered for each loot item.
 */
public class MaxStackSizeLimiter {

	public static ArrayList<MaxStackSizeLimiter> limits = new ArrayList<>();

	private ItemStack item;
	private int maxStackSize;

	public MaxStackSizeLimiter(ItemStack item, int maxStackSize) {
		this.item = item;
		this.maxStackSize = maxStackSize;
		limits.add(this);
	}

	/** The amount, cut to the max stack size of the loot item the stack is. */
	public static int limit(ItemStack stack, int amount) {
		for (MaxStackSizeLimiter limiter : limits) {
			if (limiter.item.isSimilar(stack)) {
				return Math.min(amount, limiter.maxStackSize);
			}
		}
		return amount;
	}
}
