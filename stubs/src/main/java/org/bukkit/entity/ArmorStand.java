package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the Minecraft server (Bukkit API): an armor stand. */
public interface ArmorStand extends LivingEntity {

	void setVisible(boolean visible);

	void setBasePlate(boolean basePlate);

	void setHelmet(ItemStack item);
}
