package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityHuman;

import org.bukkit.GameMode;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of a player's body. */
public class CraftHumanEntity extends CraftLivingEntity implements HumanEntity {

	private final PlayerInventory inventory = new PlayerInventory(this);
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
}
