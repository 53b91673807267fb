package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Stand-in for the Minecraft server (Bukkit API): static access to the one running server. */
public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * Quietly replaces any earlier server, unlike Bukkit, which throws when the server is set a
	 * second time.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	/** The server's log. */
	public static java.util.logging.Logger getLogger() {
		return java.util.logging.Logger.getLogger("Minecraft");
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.getScoreboardManager();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	/** Reads block data written as "minecraft:oak_stairs[facing=east]". */
	public static org.bukkit.block.data.BlockData createBlockData(String data) {
		return org.bukkit.craftbukkit.v1_14_R1.block.data.CraftBlockData.parse(data);
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}
}
