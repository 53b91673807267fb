package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Minecraft server (Bukkit API): a player's body and inventory. */
public interface HumanEntity extends LivingEntity {

	PlayerInventory getInventory();

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	/** The item in the main hand; air when the hand is empty. */
	ItemStack getItemInHand();

	ItemStack getItemOnCursor();

	void setItemOnCursor(ItemStack item);

	InventoryView openInventory(Inventory inventory);

	/** The open inventory above the player's own; without one, a view of the player's own. */
	InventoryView getOpenInventory();

	void closeInventory();
}
