package org.bukkit.entity;

/** Stand-in for the Minecraft server (Bukkit API): the kinds of entity the plug-in meets. */
public enum EntityType {
	PLAYER, SNOWBALL, DROPPED_ITEM, ARMOR_STAND, FALLING_BLOCK, ZOMBIE, HUSK, DROWNED, CREEPER, WITCH, SKELETON,
	SPIDER, ENDERMAN, PHANTOM, SLIME, BOAT, COW, PIG, WOLF, VILLAGER
}
