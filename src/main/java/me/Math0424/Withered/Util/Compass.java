package me.Math0424.Withered.Util;

import java.util.List;

import me.Math0424.Withered.Handlers.MoneyHandler;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.Variables;
import me.Math0424.Withered.Lang;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Compass {

	MoneyHandler mh = new MoneyHandler();
	Main main = Main.plugin;
	Player player = null;
	/**
	 * Money of the current pick; it is only compared after player has been set in the same run, so
	 * a value left from an earlier run is overwritten before it is read.
	 */
	Integer amount;
	
	public Compass() {
		// Runs first after 1 tick and then every 100 ticks on the server thread.
		new BukkitRunnable() {
			public void run() {
				if (Variables.USEMANTRACKER) {
					// Picks the richest player in the world. Because of >=, a tie goes to the
					// later player in the list. The pick is made afresh on each run.
					player = null;
					for (Player p : Variables.WORLD.getPlayers()) {
						if (player != null) {
							if (mh.GetMoney(p) >= amount) {
								player = p;
								amount = mh.GetMoney(p);
							}
						} else {
							if (player == null) {
								player = p;
								amount = mh.GetMoney(p);
							}
						}
					}
					for (Player p : Variables.WORLD.getPlayers()) {
						// A dead player is skipped until the next run; the players later in the list
						// are still updated.
						if (player == null || p == null || p.isDead() || !player.isOnline()) {
							continue;
						}
						p.setCompassTarget(player.getLocation());
						// Only a compass in slot 9 that already has item meta is relabelled, and
						// its lore must already hold at least two lines, since set(1, ...)
						// replaces a line rather than adding one.
						if (p.getInventory().getItem(9) != null && p.getInventory().getItem(9).getType() == Material.COMPASS && p.getInventory().getItem(9).hasItemMeta()) {
							ItemStack compass = p.getInventory().getItem(9);
							ItemMeta compassMeta = compass.getItemMeta();
							List<String> lore = compassMeta.getLore();
							lore.set(1, Lang.COMPASSPOINTINGTO.toString() + player.getName());
							compassMeta.setLore(lore);
							compass.setItemMeta(compassMeta);
							p.getInventory().setItem(9, compass);
						}
					}
				} else {
					for (Player p : Variables.WORLD.getPlayers()) {
						if (p == null || p.isDead()) {
							continue;
						}
						p.setCompassTarget(Variables.CURRENTDROPCRATELOCATION);
						if (p.getInventory().getItem(9) != null && p.getInventory().getItem(9).getType() == Material.COMPASS && p.getInventory().getItem(9).hasItemMeta()) {
							ItemStack compass = p.getInventory().getItem(9);
							ItemMeta compassMeta = compass.getItemMeta();
							List<String> lore = compassMeta.getLore();
							lore.set(0, "Currently pointing to the DropCrate");
							lore.set(1, "Go to it to recieve loot!");
							compassMeta.setLore(lore);
							compass.setItemMeta(compassMeta);
							p.getInventory().setItem(9, compass);
						}
					}
				}
			}
		}.runTaskTimer(main, 1, 100);
	}

}
