package org.bukkit.entity;

/** Stand-in for the Minecraft server (Bukkit API): a block falling as an entity. */
public interface FallingBlock extends Entity {

	void setDropItem(boolean drop);
}
