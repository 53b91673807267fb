package me.Math0424.Withered.Util;

import me.Math0424.Withered.Variables;

import org.bukkit.event.block.BlockBreakEvent;

/**
 * The breaking rule of the older listener: while DISABLEBLOCKBREAK is set, a player breaks only
 * the BREAKABLEBLOCKS.
 */
public class BlockBreaker {

	public BlockBreaker(BlockBreakEvent e) {
		if (Variables.DISABLEBLOCKBREAK && !Variables.BREAKABLEBLOCKS.contains(e.getBlock().getType())) {
			e.setCancelled(true);
		}
	}
}
