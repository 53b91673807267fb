package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Stand-in for the Minecraft server (Bukkit API): a player's 41 slots: 0-8 the hotbar, 9-35 the
 * rest, 36-39 boots, leggings, chestplate and helmet, 40 the off hand.
 */
public class PlayerInventory extends Inventory {

	private int heldItemSlot;

	public PlayerInventory(HumanEntity holder) {
		super(41, "Inventory");
	}

	@Override
	protected int storageSize() {
		return 36;
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInMainHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(org.bukkit.Material.AIR) : item;
	}

	public ItemStack getItemInOffHand() {
		ItemStack item = getItem(40);
		return item == null ? new ItemStack(org.bukkit.Material.AIR) : item;
	}

	public void setItemInOffHand(ItemStack item) {
		setItem(40, item);
	}

	/** Boots, leggings, chestplate and helmet. */
	public ItemStack[] getArmorContents() {
		return java.util.Arrays.copyOfRange(contents, 36, 40);
	}

	public ItemStack getBoots() {
		return getItem(36);
	}

	public void setBoots(ItemStack item) {
		setItem(36, item);
	}

	public ItemStack getChestplate() {
		return getItem(38);
	}

	public void setChestplate(ItemStack item) {
		setItem(38, item);
	}
}
