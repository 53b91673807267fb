/*
 * Watches player movement and left clicks for the custom armor definitions in Armor.armor. On each
 * move, every worn piece whose display name (ignoring case) and material match a definition
 * produces a new ArmorType for that player. A left click while holding a damaged armor item and
 * carrying its fuel ammo starts a repeating task that spends fuel to lower the item's damage. The
 * busy list, shared with that task, keeps a player from having two tasks at once.
 */
package me.Math0424.Withered.Armor;

import java.util.ArrayList;

import me.Math0424.Withered.Guns.Ammo;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class ArmorListener {

	Main main = Main.plugin;

	public void onPlayerMoveEvent(PlayerMoveEvent e) {
		final Player p = e.getPlayer();
		for (final Armor a : Armor.armor) {
			for (ItemStack piece : p.getInventory().getArmorContents()) {
				if (piece != null) {
					// Both the name and the material must match, so a piece that matches several
					// definitions gets one ArmorType for each match.
					if (piece.getItemMeta().getDisplayName().equalsIgnoreCase(a.getName())) {
						if (piece.getType() == a.getMaterial()) {
							new ArmorType(p, a, e);
						}
					}
				}
			}
		}
	}

	/**
	 * Players who have a running repair task. The task removes its player when it stops, so a
	 * later click can start a new one.
	 */
	ArrayList<Player> busy = new ArrayList<>();
	/**
	 * Players who have had at least one repair step. The list is cleared together with busy.
	 */
	ArrayList<Player> leftClick = new ArrayList<>();

	public void playerInteractEvent(final PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		Action a = e.getAction();
		if (e.getHand() != null) {
			if (e.getHand().equals(EquipmentSlot.HAND)) {
				if (p.getItemInHand() != null) {
					final ItemStack item = p.getItemInHand();
					if (a == Action.LEFT_CLICK_BLOCK || a == Action.LEFT_CLICK_AIR) {
						for (final Armor armor : Armor.armor) {
							if (checkArmorReload(p, item, armor)) {
								if (WitheredUtil.isInSpawn(p.getLocation())) {
									p.sendMessage(ChatColor.RED + Lang.YOUCANNOTDOTHAT.toString());
									e.setCancelled(true);
									return;
								}
								// The click is cancelled even when a task is already running, so
								// repeated clicks are swallowed without starting extra tasks.
								e.setCancelled(true);
								if (!busy.contains(p)) {
									busy.add(p);
									// The first run comes after fixTime ticks, then one every
									// fixTime ticks. Example: damage 25 with fixAmount 10 goes to
									// 15, then 5, then 0 (clamped), and the task ends on the third
									// run. It ends early once checkArmorReload fails, for instance
									// when the fuel runs out or the held item changes.
									new BukkitRunnable() {
										@Override
										public void run() {
											ItemStack item = p.getItemInHand();
											if (busy.contains(p) && checkArmorReload(p, item, armor)) {
												p.getInventory().removeItem(Ammo.getById(armor.getFuelId()).getItemStack());
												p.getItemInHand().setDurability((short) Math.max(0, p.getItemInHand().getDurability() - armor.getFixAmount()));
												if (!leftClick.contains(p)) {
													leftClick.add(p);
												}
												if (item.getDurability() == 0) {
													leftClick.remove(p);
													busy.remove(p);
													this.cancel();
												}
											} else {
												leftClick.remove(p);
												busy.remove(p);
												this.cancel();
											}
										}
									}.runTaskTimer(Main.plugin, armor.getFixTime(), armor.getFixTime());
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * True only for a damaged item whose type and name match the armor, with durability above zero
	 * and no higher than the armor's maximum, while the inventory holds at least one fuel item.
	 */
	public boolean checkArmorReload(Player p, ItemStack item, Armor armor) {
		if (armor.getItemStack().getType() == item.getType() && item.getItemMeta().getDisplayName().equalsIgnoreCase(armor.getName())
				&& item.getDurability() != 0 && p.getInventory().containsAtLeast(Ammo.getById(armor.getFuelId()).getItemStack(), 1) && item.getDurability() <= armor.getDurability()) {
			return true;
		}
		return false;
	}

}
