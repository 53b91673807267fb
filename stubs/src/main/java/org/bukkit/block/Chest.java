package org.bukkit.block;

import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.inventory.Inventory;

/** Stand-in for the Minecraft server (Bukkit API): the state of a chest or trapped chest, with its slots. */
public class Chest extends BlockState {

	public Chest(Block block) {
		super(block);
	}

	public Inventory getBlockInventory() {
		return ((CraftWorld) block.getWorld()).getContainer(block.getX(), block.getY(), block.getZ());
	}

	/** The stand-in has no double chests: the same slots as getBlockInventory. */
	public Inventory getInventory() {
		return getBlockInventory();
	}
}
