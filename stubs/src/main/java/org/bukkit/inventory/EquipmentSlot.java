package org.bukkit.inventory;

/** Stand-in for the Minecraft server (Bukkit API): the slots an entity holds items in. */
public enum EquipmentSlot {
	HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
