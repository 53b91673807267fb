package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the Minecraft server (Bukkit API): a dropped item. */
public interface Item extends Entity {

	ItemStack getItemStack();

	void setPickupDelay(int delay);
}
