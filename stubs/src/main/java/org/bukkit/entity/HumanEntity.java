package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Minecraft server (Bukkit API): a player's body and inventory. */
public interface HumanEntity extends LivingEntity {

	PlayerInventory getInventory();

	GameMode getGameMode();

	void setGameMode(GameMode mode);
}
