package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityHuman;

import org.bukkit.GameMode;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of a player's body. */
public class CraftHumanEntity extends CraftLivingEntity implements HumanEntity {

	private final PlayerInventory inventory = new PlayerInventory(this);
	private ItemStack cursor;
	private InventoryView open;
	private GameMode mode = GameMode.SURVIVAL;

	public CraftHumanEntity(EntityHuman entity) {
		super(entity);
	}

	@Override
	public EntityHuman getHandle() {
		return (EntityHuman) entity;
	}

	@Override
	public String getName() {
		return getHandle().getName();
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public GameMode getGameMode() {
		return mode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		this.mode = mode;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInMainHand();
	}

	@Override
	public ItemStack getItemOnCursor() {
		return cursor == null ? new ItemStack(org.bukkit.Material.AIR) : cursor;
	}

	@Override
	public void setItemOnCursor(ItemStack item) {
		cursor = item;
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		// No InventoryOpenEvent is fired here, so a listener cannot stop the opening, unlike
		// CraftBukkit.
		open = new InventoryView(this, inventory);
		inventory.viewers.add(this);
		return open;
	}

	@Override
	public InventoryView getOpenInventory() {
		return open != null ? open : new InventoryView(this, inventory);
	}

	/** Closes the open inventory; what the cursor holds goes back into the player's inventory. */
	@Override
	public void closeInventory() {
		if (open != null) {
			open.getTopInventory().viewers.remove(this);
			open = null;
		}
		if (cursor != null && !cursor.getType().isAir()) {
			inventory.addItem(cursor);
		}
		cursor = null;
	}

	/** 1.62 blocks, 1.27 while sneaking. */
	@Override
	public double getEyeHeight() {
		return entity.isSneaking() ? 1.27 : 1.62;
	}
}
