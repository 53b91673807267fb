/*
 * Runs the end of a round. While the round lasts, a marked diamond is passed between players in
 * inventory slot 10, and holder records who has it. endTheGame schedules a reset that kicks
 * everyone, clears and saves the mob and structure data, restores each plugin world from a backup
 * folder and then shuts the server down. moveDiamondToPlayer reads holder to clear the old slot,
 * so holder must already be set when it runs.
 */
package me.Math0424.Withered.Endgame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import me.Math0424.Withered.Config;
import me.Math0424.Withered.Data.LoadFiles;
import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Entities.MobHandler;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.Structures.StructurePlacer;
import me.Math0424.Withered.Util.WitheredUtil;
import me.Math0424.Withered.Util.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class EndGame {
	
	/**
	 * Built once when the class loads, so every transfer passes this one ItemStack.
	 */
	public static ItemStack diamond = WitheredUtil.createItemStack(ChatColor.BLUE + Lang.ENDDIAMOND.toString(), Material.DIAMOND, Arrays.asList(Lang.ENDDIAMONDLORE1.toString(), Lang.ENDDIAMONDLORE2.toString()));
	/**
	 * The player currently given the diamond. It stays null until a move method sets it.
	 */
	public static Player holder = null;
	
	/**
	 * 20*60 ticks is one minute at the server's normal 20 ticks per second.
	 */
	public static void endTheGame() {
		new BukkitRunnable() {
			@Override
			public void run() {
				reloadWorlds();
			}
		}.runTaskLater(Main.plugin, 20*60);
	}
	
	public static void moveDiamondRandom(Player p) {
		ArrayList<Player> players = new ArrayList<>();
		for (World w : Main.getPlugin().worlds) {
			for (Player play : w.getPlayers()) {
				if (play != p) {
					players.add(play);
				}
			}
		}
		// With one other player or none, the diamond goes back into the current holder's slot 10.
		if (players.size() <= 1) {
			holder.getInventory().setItem(10, diamond);
			return;
		}
		// p is left out of both the draw and the messages. The chosen player becomes holder.
		Player choosen = players.get(new Random().nextInt(players.size()));
		choosen.getInventory().setItem(10, diamond);
		holder = choosen;
		for (Player pl : players) {
			pl.sendMessage(ChatColor.GREEN + holder.getName() + Lang.ENDDIAMONDHASDIAMOND.toString());
			pl.sendMessage(ChatColor.GREEN + Lang.ENDDIAMONDPOINTINGTO.toString() + holder.getName() + Lang.ENDDIAMONDKILLTHEM.toString());
		}
	}
	
	public static void moveDiamondToPlayer(Player p) {
		ArrayList<Player> players = new ArrayList<>();
		for (World w : Main.getPlugin().worlds) {
			for (Player play : w.getPlayers()) {
				if (play != p) {
					players.add(play);
				}
			}
		}
		// The previous holder's slot 10 gets a gray glass pane in place of the diamond before p
		// receives it.
		holder.getInventory().setItem(10, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
		p.getInventory().setItem(10, diamond);
		p.sendMessage(ChatColor.RED + Lang.ENDDIAMONDYOUHAVEDIAMOND.toString());
		holder = p;
		for (Player pl : players) {
			pl.sendMessage(ChatColor.GREEN + p.getName() + Lang.ENDDIAMONDHASDIAMOND.toString());
			pl.sendMessage(ChatColor.GREEN + Lang.ENDDIAMONDPOINTINGTO.toString() + p.getName() + Lang.ENDDIAMONDKILLTHEM.toString());
		}
	}

	@SuppressWarnings("deprecation")
	public static void reloadWorlds() {
		for (World w : Main.getPlugin().worlds) {
			for (Player p : w.getPlayers()) {
				p.teleport(w.getSpawnLocation());
				// Kicking every player empties the worlds so they can be unloaded further down.
				p.kickPlayer(ChatColor.RED + Lang.ENDDIAMONDWORLDRESET.toString());
			}
		}
		Logger.info(ChatColor.RED + "Reloading worlds...");
		MobHandler.cowTruck.clear();
		MobHandler.pigCar.clear();
		MobHandler.wolfATV.clear();
		StructurePlacer.structureData.clear();
		StructurePlacer.structures.clear();
		
		// The maps are cleared before saving, so the empty state is written to disk before the
		// worlds are replaced.
		SaveFiles.saveMobData();
		SaveFiles.saveStructures();
		
		
		// The value goes up by one per reset. getInt gives 0 when the key is missing, so the first
		// reset stores 1.
		LoadFiles.generalData.set("resetLevel", LoadFiles.generalData.getInt("resetLevel") + 1);
		LoadFiles.mechData.set("mechs", "");
		for (World w : Main.getPlugin().worlds) {
			// Backups live in the plugin data folder under BackupWorlds/<world name>. A world
			// without a backup is neither unloaded nor replaced.
			File worldBackUp = new File(Main.getPlugin().getDataFolder(), "BackupWorlds/" + w.getName());
			File worldFile = new File(Bukkit.getServer().getWorld(w.getUID()).getWorldFolder().getAbsolutePath());
			if (!worldBackUp.exists()) {
				Logger.info(ChatColor.RED + "No backup world for " + w.getName() + " skipping...");
				continue;
			}
			// The world is unloaded without saving, so its unsaved in-memory changes are
			// discarded.
			Bukkit.getServer().unloadWorld(w, false);
			// With keepInvOnReset, the live world's playerdata is first copied over the backup's,
			// so the restored world keeps the players' current data.
			if(Config.keepInvOnReset) {
				copyPlayerData(worldFile, worldBackUp);
			}
			deleteWorld(worldFile);
			copyWorld(worldBackUp, worldFile);
		}
		Bukkit.getServer().shutdown();
	}

	/**
	 * Deletes depth first, because a directory can only be removed once it is empty. Returns
	 * whether path itself was deleted.
	 */
	public static boolean deleteWorld(File path) {
		if (path.exists()) {
			File files[] = path.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteWorld(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return (path.delete());
	}

	/**
	 * Copies source/playerdata into target/playerdata through copyWorld, creating the target
	 * folder if needed.
	 */
	private static void copyPlayerData(File source, File target) {
		try {
			File sourcePlayerData = new File(source.getAbsolutePath() + "/playerdata");
			File targetPlayerData = new File(target.getAbsolutePath() + "/playerdata");
			if (sourcePlayerData.isDirectory()) {
				if (!targetPlayerData.exists()) {
					targetPlayerData.mkdirs();
				}
				String files[] = sourcePlayerData.list();
				for (String file : files) {
					File srcFile = new File(sourcePlayerData, file);
					File destFile = new File(targetPlayerData, file);
					copyWorld(srcFile, destFile);
				}
			} else {
				InputStream in = new FileInputStream(sourcePlayerData);
				OutputStream out = new FileOutputStream(targetPlayerData);

				byte[] buffer = new byte[1024];
				int length;
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
				in.close();
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			Logger.info(ChatColor.RED + "Error while copying playerdata files. thats not good...");
		}
	}

	/**
	 * Recursively copies a file or directory tree, skipping any entry named uid.dat or
	 * session.lock at any depth, and streams files in 1024-byte chunks. An IOException is caught
	 * in the call that hit it, so only that entry is lost and its siblings still copy.
	 */
	private static void copyWorld(File source, File target) {
		try {
			ArrayList<String> ignore = new ArrayList<>(Arrays.asList("uid.dat", "session.lock"));
			if (!ignore.contains(source.getName())) {
				if (source.isDirectory()) {
					if (!target.exists()) {
						target.mkdirs();
					}
					String files[] = source.list();
					for (String file : files) {
						File srcFile = new File(source, file);
						File destFile = new File(target, file);
						copyWorld(srcFile, destFile);
					}
				} else {
					InputStream in = new FileInputStream(source);
					OutputStream out = new FileOutputStream(target);

					byte[] buffer = new byte[1024];
					int length;
					while ((length = in.read(buffer)) > 0) {
						out.write(buffer, 0, length);
					}
					in.close();
					out.close();
				}
			}
		} catch (IOException e) {
			Logger.info(ChatColor.RED + "Error while copying world files. thats not good...");
			e.printStackTrace();
		}
	}

}
