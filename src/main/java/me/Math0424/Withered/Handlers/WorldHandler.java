/*
 * Restores the game world from a backup folder in the plugin's data folder. ReloadWorld moves
 * players out of the world and unloads it. It then copies the backup over the world folder through
 * the recursive copyWorld and loads the world again. Finally it clears stored mob and structure
 * data, saves, and restarts the plugin. Nothing is touched unless the backup folder exists.
 */
package me.Math0424.Withered.Handlers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.Math0424.Withered.Config;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.Write;
import me.Math0424.Withered.Variables;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;

public class WorldHandler {

	Main main = Main.plugin;
	Config cfg = new Config();

	public void ReloadWorld() {
		// The backup is expected at <dataFolder>/BackupWorld/<world name>, and its existence gates
		// the whole reset.
		File worldBackUp = new File(Main.getPlugin().getDataFolder(), "BackupWorld" + File.separator + Variables.WORLD.getName());
		File worldFile = new File(Bukkit.getServer().getWorld(Variables.WORLD.getUID()).getWorldFolder().getAbsolutePath());
		if (worldBackUp.exists()) {
			for (Player p : Variables.WORLD.getPlayers()) {
				// If the world being reset is the server's first loaded world, there is nowhere
				// else to send players, so they are kicked; otherwise they go to that first
				// world's spawn.
				if (Variables.WORLD == Bukkit.getWorlds().get(0)) {
					p.kickPlayer(ChatColor.RED + "Map resetting please come back in a few min, thank you!");
				} else {
					p.teleport(Bukkit.getWorlds().get(0).getSpawnLocation());
					p.sendMessage(ChatColor.RED + "Map resetting please come back in a few min, thank you!");
				}
			}
			// The world folder is overwritten only after a successful unload; if unloading fails,
			// no files are changed.
			if (Bukkit.getServer().unloadWorld(Variables.WORLD, true)) {
				Write.toConsole(ChatColor.RED, "reloading world...");
				// The copy overwrites files of the same name but deletes nothing, so files in the
				// world folder that are not in the backup remain.
				copyWorld(worldBackUp, worldFile);

				Bukkit.getServer().createWorld(new WorldCreator(worldFile.getName()));

				// Persisted mob and structure data and their in-memory lists are emptied before
				// saveAll, so the saved state matches the freshly restored map.
				Config.mobDataFile.delete();
				Config.structureFile.delete();
				Variables.CUSTOMENTLISTS.clear();
				Variables.STRUCTSDATA.clear();
				Variables.saveAll();
				// Disabling and then enabling the plugin runs its shutdown and startup again
				// against the reloaded world.
				Bukkit.getServer().getPluginManager().disablePlugin(Bukkit.getServer().getPluginManager().getPlugin("Withered"));
				Bukkit.getServer().getPluginManager().enablePlugin(Bukkit.getServer().getPluginManager().getPlugin("Withered"));
			} else {
				Write.toConsole(ChatColor.RED, "!!Could not unload world '" + Variables.WORLD.getName() + "'!!");
			}
		} else {
			Write.toConsole(ChatColor.RED, "No backup world found! wouldnt want to delete the world without a backup...");
		}
	}

	private void copyWorld(File source, File target) {
		try {
			// The name check applies at every depth of the recursion, so any file or directory
			// named uid.dat or session.lock is skipped.
			ArrayList<String> ignore = new ArrayList<String>(Arrays.asList("uid.dat", "session.lock"));
			if (!ignore.contains(source.getName())) {
				if (source.isDirectory()) {
					if (!target.exists()) {
						target.mkdirs();
					}
					String[] files = source.list();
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
					// read returns -1 at end of stream, which ends the loop; data moves in chunks
					// of at most 1024 bytes.
					while ((length = in.read(buffer)) > 0) {
						out.write(buffer, 0, length);
					}

					in.close();
					out.close();
				}
			}
		} catch (IOException e) {
			// An I/O failure propagates out of ReloadWorld after the world has been unloaded and
			// before it is recreated.
			throw new UncheckedIOException(e);
		}
	}

}
