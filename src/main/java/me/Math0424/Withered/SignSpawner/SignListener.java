/*
 * Records the signs a sneaking operator places. Each one adds a SignData for the block's location
 * to the static list, saves the sign data at once and confirms in chat.
 */
package me.Math0424.Withered.SignSpawner;

import java.util.ArrayList;

import me.Math0424.Withered.Data.SaveFiles;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Registers the signs a sneaking op places; MainListener keeps them from being broken.
 */
public class SignListener implements Listener {

	public static ArrayList<SignData> signData = new ArrayList<>();

	/**
	 * ignoreCancelled skips placements another handler has already cancelled, so those signs are
	 * never registered.
	 */
	@EventHandler(ignoreCancelled = true)
	public void blockPlaceEvent(BlockPlaceEvent e) {
		if ((e.getBlock().getType() == Material.SIGN || e.getBlock().getType() == Material.WALL_SIGN) && e.getPlayer().isOp() && e.getPlayer().isSneaking()) {
			signData.add(new SignData(e.getBlock().getLocation()));
			SaveFiles.saveSignData();
			e.getPlayer().sendMessage(ChatColor.GREEN + "Registered sign");
		}
	}
}
