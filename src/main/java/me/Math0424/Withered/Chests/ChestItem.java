/*
 * Holds one loot entry: the item stack, the largest stack size it rolls, and its chances out of
 * 100000 of appearing in a normal chest or an advanced chest.
 */
package me.Math0424.Withered.Chests;

import org.bukkit.inventory.ItemStack;

public class ChestItem {

    private ItemStack item;
    private int chance;
    private int amount;
    private int advChance;

    public ChestItem(ItemStack item, int amount, int chance, int advChance) {
        this.item = item;
        this.amount = amount;
        this.chance = chance;
        this.advChance = advChance;
    }

    public ItemStack getItem() {
        return item;
    }
    public int getChance() {
        return chance;
    }
    public int getAmount() {
        return amount;
    }
    public int getAdvacnedChance() {
        return advChance;
    }
}
