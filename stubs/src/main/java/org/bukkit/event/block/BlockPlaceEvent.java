package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Minecraft server (Bukkit API): a player has placed a block; cancelling takes it back. */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {

	private final Player player;
	private boolean cancelled;

	public BlockPlaceEvent(Block placed, ItemStack itemInHand, Player player) {
		super(placed);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlockPlaced() {
		return block;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
