package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityItem;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of a dropped item. */
public class CraftItem extends CraftEntity implements Item {

	public CraftItem(EntityItem entity) {
		super(entity);
	}

	@Override
	public EntityItem getHandle() {
		return (EntityItem) entity;
	}

	@Override
	public ItemStack getItemStack() {
		return getHandle().getItemStack();
	}

	@Override
	public void setPickupDelay(int delay) {
		getHandle().pickupDelay = Math.min(delay, 32767);
	}

	@Override
	public String describe() {
		return super.describe() + " " + getItemStack();
	}
}
