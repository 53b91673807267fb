package org.bukkit.craftbukkit.v1_14_R1.inventory;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the Minecraft server (CraftBukkit): turns Bukkit item stacks into the server's. */
public class CraftItemStack {

	public static net.minecraft.server.v1_14_R1.ItemStack asNMSCopy(ItemStack original) {
		return new net.minecraft.server.v1_14_R1.ItemStack(original.clone());
	}
}
