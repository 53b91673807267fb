/*
 * Handles gun input: right-click firing, left-click reloading and sneak-to-scope, with per-player
 * timers kept in WeaponHeartBeat maps that a per-tick task counts down. Spent rounds are tracked
 * on the held item's durability. Each shot raises it by the gun's bullet damage, firing stops when
 * another shot would pass the gun's maximum, and reloading lowers it toward zero. Automatic fire
 * and reloading run as repeating tasks that continue only while the player stays in the busy set
 * and their click entry remains; switching hotbar slots clears both.
 */
package me.Math0424.Withered.Guns;

import java.util.ArrayList;

import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Util.WitheredUtil;
import me.Math0424.Withered.WeaponHeartBeat;
import me.Math0424.Withered.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class GunListeners {

	/**
	 * Players currently scoped. They are added while sneaking with a scoped gun and removed when
	 * they stop sneaking or switch to another item.
	 */
	public static ArrayList<Player> scoped = new ArrayList<Player>();

	/**
	 * Counts the keys of WeaponHeartBeat down by one every tick.
	 */
	public void startTimers() {
		new BukkitRunnable() {
			public void run() {
				WeaponHeartBeat.heartBeat();
			}
		}.runTaskTimer(Main.getPlugin(), 0, 1);
	}

	public void playerInteractEvent(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Action a = e.getAction();

		if (e.getHand() != null && e.getHand().equals(EquipmentSlot.HAND) && p.getItemInHand() != null) {
			ItemStack item = p.getItemInHand();
			if (a == Action.RIGHT_CLICK_BLOCK || a == Action.RIGHT_CLICK_AIR) {
				// Right-clicking a chest with a gun returns before any gun logic, so the chest
				// opens instead of the gun firing, except in spectator mode.
				if (e.getClickedBlock() != null && p.getGameMode() != GameMode.SPECTATOR
						&& (e.getClickedBlock().getType() == Material.CHEST
								|| e.getClickedBlock().getType() == Material.TRAPPED_CHEST)) {
					return;
				}
				// The event is cancelled for any matching gun, so the item's default use never
				// happens. The spawn and reload checks then return before any shot.
				for (Gun gun : Gun.getGuns()) {
					if (canGunFire(item, gun)) {
						e.setCancelled(true);
						if (WitheredUtil.isInSpawn(p.getLocation())) {
							p.sendMessage(ChatColor.RED + Lang.YOUCANNOTDOTHAT.toString());
							return;
						}
						if (WeaponHeartBeat.gunReloadingDelayTime.containsKey(p)) {
							p.sendMessage(ChatColor.RED + Lang.GUNCANNOTFIREWHILERELAOD.toString());
							return;
						}
						// Each right-click resets gunRightClick to 5. The firing task runs every
						// fireRate ticks only while that entry exists, so fire continues while
						// clicks keep arriving. The busy set limits it to one task per player, and
						// starting one cancels a pending reload by clearing gunLeftClick.
						if (gun.isAutomatic()) {
							WeaponHeartBeat.gunRightClick.put(p, 5);
							if (!WeaponHeartBeat.getBusy().contains(p) && !WeaponHeartBeat.getInFlight().contains(p)) {
								WeaponHeartBeat.addToBusy(p);
								WeaponHeartBeat.gunLeftClick.remove(p);
								new BukkitRunnable() {

									public void run() {
										ItemStack item = p.getItemInHand();
										if (!WeaponHeartBeat.stopShooting.containsKey(p)
												&& WeaponHeartBeat.getBusy().contains(p)
												&& WeaponHeartBeat.gunRightClick.containsKey(p)
												&& !WeaponHeartBeat.getInFlight().contains(p)
												&& canGunFire(item, gun) && p.getGameMode() != GameMode.SPECTATOR) {
											item.setDurability((short) (item.getDurability()
													+ gun.getBulletDamageToGun()));
											p.getWorld().playSound(p.getLocation(), gun.getSound(),
													gun.getVolume(),
													gun.getPitch() + WitheredUtil.randomPosNeg(1) / 10f);
											gun.getBulletType().fire(p, gun);
										} else {
											WeaponHeartBeat.getBusy().remove(p);
											this.cancel();
											return;
										}
									}
								}.runTaskTimer(Main.getPlugin(), 0, gun.getFireRate());
							}
							continue;
						}
						// Semi-automatic fire needs no cooldown entry in gunRightClick, no
						// stopShooting entry, and the player must not be in flight.
						if (!WeaponHeartBeat.stopShooting.containsKey(p)
								&& !WeaponHeartBeat.gunRightClick.containsKey(p)
								&& !WeaponHeartBeat.getInFlight().contains(p)) {
							if (canGunFire(item, gun)) {
								item.setDurability((short) (item.getDurability() + gun.getBulletDamageToGun()));
								p.getWorld().playSound(p.getLocation(), gun.getSound(), gun.getVolume(),
										gun.getPitch() + WitheredUtil.randomPosNeg(1) / 10f);
								gun.getBulletType().fire(p, gun);
							}
						}
						// After a shot the cooldown is set to fireRate, and a click while it is
						// still near full resets it. With fireRate 10, an entry at 7 (at least 5)
						// goes back to 10, while one at 3 is left to run out.
						if (WeaponHeartBeat.gunRightClick.get(p) != null) {
							if (WeaponHeartBeat.gunRightClick.get(p) >= gun.getFireRate() - 5) {
								WeaponHeartBeat.gunRightClick.put(p, gun.getFireRate());
							}
						} else {
							WeaponHeartBeat.gunRightClick.put(p, gun.getFireRate());
						}

					}
				}
			} else if (a == Action.LEFT_CLICK_BLOCK || a == Action.LEFT_CLICK_AIR) {

				for (Gun gun : Gun.getGuns()) {
					if (checkGunReload(p, item, gun)) {
						e.setCancelled(true);
						// The entry is set one tick longer than the reload period so it outlives
						// the wait before the first step; each step renews it to 5 plus the reload
						// rate.
						WeaponHeartBeat.gunLeftClick.put(p, 6 + gun.getReloadRate());
						if (!WeaponHeartBeat.getBusy().contains(p)) {

							WeaponHeartBeat.addToBusy(p);
							WeaponHeartBeat.gunRightClick.remove(p);
							// While this entry is present, the check above refuses right-click
							// firing.
							WeaponHeartBeat.gunReloadingDelayTime.put(p, 40);
							new BukkitRunnable() {

								public void run() {
									ItemStack item = p.getItemInHand();
									if (WeaponHeartBeat.gunLeftClick.containsKey(p)
											&& WeaponHeartBeat.getBusy().contains(p)
											&& checkGunReload(p, item, gun)) {
										// Each step restores gunReloadDurability, floored at zero,
										// and removes one ammo stack ammoReloadConsumption times.
										// With durability 12 and a restore of 5, steps go 12, 7,
										// 2, 0, and the task ends at 0.
										p.getItemInHand()
												.setDurability((short) Math.max(0, p.getItemInHand().getDurability()
														- gun.getGunReloadDurability()));
										for (int i = 0; i < gun.getAmmoReloadConsumption(); i++) {
											p.getInventory().removeItem(
													Ammo.getById(gun.getAmmoId()).getItemStack());
										}
										WeaponHeartBeat.gunLeftClick.put(p, 5 + gun.getReloadRate());
										if (item.getDurability() == 0) {
											WeaponHeartBeat.gunLeftClick.remove(p);
											WeaponHeartBeat.getBusy().remove(p);
											this.cancel();
											return;
										}
									} else {
										// Ends when the left-click entry lapses, when a slot
										// switch has cleared the busy flag, or when a reload is no
										// longer possible, such as when ammo runs short.
										WeaponHeartBeat.gunLeftClick.remove(p);
										WeaponHeartBeat.getBusy().remove(p);
										this.cancel();
									}
								}
							}.runTaskTimer(Main.getPlugin(), gun.getReloadRate(), gun.getReloadRate());
						}
					}
				}

			}
		}
	}

	/**
	 * With a max of 30 and damage 1 per shot, durability 29 fires because 29 + 1 = 30 stays within
	 * the max; durability 30 does not fire.
	 */
	public boolean canGunFire(ItemStack item, Gun gun) {
		if (WitheredUtil.isSimilarNameType(item, gun.getItemStack())
				&& item.getDurability() <= gun.getDurability()) {
			if (item.getDurability() + gun.getBulletDamageToGun() <= gun.getDurability()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Durability 0 means no rounds are spent, so a full gun cannot be reloaded. The inventory must
	 * also hold at least ammoReloadConsumption of the gun's ammo.
	 */
	public boolean checkGunReload(Player p, ItemStack item, Gun gun) {
		if (WitheredUtil.isSimilarNameType(item, gun.getItemStack())
				&& p.getInventory().containsAtLeast(Ammo.getById(gun.getAmmoId()).getItemStack(),
						gun.getAmmoReloadConsumption())
				&& item.getDurability() != 0 && item.getDurability() <= gun.getDurability()) {
			return true;
		}
		return false;
	}

	public void playerToggleSneakEvent(PlayerToggleSneakEvent e) {
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		// isSneaking() still holds the state from before the toggle
		if (p.isSneaking() || item == null) {
			scoped.remove(p);
			return;
		}
		// A scope is added only when the player isn't already scoped, the held item matches a
		// scoped gun and the player isn't in flight.
		for (Gun gun : Gun.getGuns()) {
			if (!scoped.contains(p)) {
				if (gun.isScoped()) {
					if (WitheredUtil.isSimilarNameType(gun.getItemStack(), item)) {
						if (!WeaponHeartBeat.getInFlight().contains(p)) {
							scoped.add(p);
							return;
						}
					}
				}
			}
		}
	}

	public void playerItemHeldEvent(PlayerItemHeldEvent e) {
		Player p = e.getPlayer();
		// Clearing these entries and the busy flag stops any running fire or reload task, and
		// stopShooting blocks new shots for 10 ticks.
		WeaponHeartBeat.gunLeftClick.remove(p);
		WeaponHeartBeat.gunRightClick.remove(p);
		WeaponHeartBeat.gunReloadingDelayTime.remove(p);
		WeaponHeartBeat.getBusy().remove(p);
		WeaponHeartBeat.stopShooting.put(p, 10);
		ItemStack item = p.getInventory().getItem(e.getNewSlot());
		if (item != null) {
			// A matching scoped gun held while sneaking keeps or adds the scope; any other
			// matching gun removes it.
			for (Gun gun : Gun.getGuns()) {
				if (WitheredUtil.isSimilarNameType(gun.getItemStack(), item)) {
					if (gun.isScoped() && p.isSneaking()) {
						if (!scoped.contains(p)) {
							scoped.add(p);
						}
						return;
					}
					scoped.remove(p);
				}
			}
		} else {
			scoped.remove(p);
		}
		// This pass checks every gun again. Each gun that is not a matching scoped gun removes the
		// player before the loop moves on, so the player stays scoped only if a match is found.
		if (p.isSneaking() && item != null) {
			for (Gun gun : Gun.getGuns()) {
				if (gun.isScoped()) {
					if (WitheredUtil.isSimilarNameType(gun.getItemStack(), item)) {
						if (!scoped.contains(p)) {
							scoped.add(p);
						}
						return;
					}
				}
				scoped.remove(p);
			}
		} else {
			scoped.remove(p);
		}
	}

}
