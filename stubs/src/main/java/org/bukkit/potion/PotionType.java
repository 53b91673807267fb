package org.bukkit.potion;

/** Stand-in for the Minecraft server (Bukkit API): the kinds of potion. */
public enum PotionType {
	INSTANT_DAMAGE
}
