package me.Math0424.Withered;

import java.util.ArrayList;
import java.util.HashMap;

import me.Math0424.Withered.Guns.GunListeners;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The weapon state of each player: ticks left on each key, counted down by the timer that
 * GunListeners.startTimers starts; a key is dropped when it reaches 0.
 */
public class WeaponHeartBeat {

	/** Fire cooldown, and for automatic guns the click that keeps the fire loop going. */
	public static HashMap<Player, Integer> gunRightClick = new HashMap<>();
	/** The click that keeps a reload loop going. */
	public static HashMap<Player, Integer> gunLeftClick = new HashMap<>();
	/** Firing is refused while a reload is starting. */
	public static HashMap<Player, Integer> gunReloadingDelayTime = new HashMap<>();
	/** Firing is refused just after a slot change. */
	public static HashMap<Player, Integer> stopShooting = new HashMap<>();
	/** Entities held by a singularity grenade. */
	public static HashMap<Entity, Integer> inSingularity = new HashMap<>();

	private static ArrayList<Player> busy = new ArrayList<>();
	private static ArrayList<Player> inFlight = new ArrayList<>();

	public static ArrayList<Player> getBusy() {
		return busy;
	}

	public static void addToBusy(Player p) {
		busy.add(p);
	}

	public static ArrayList<Player> getInFlight() {
		return inFlight;
	}

	/** One tick off every key. */
	static void countDown(HashMap<?, Integer> map) {
		map.replaceAll((k, v) -> v - 1);
		map.values().removeIf(v -> v <= 0);
	}

	public static void heartBeat() {
		countDown(gunRightClick);
		countDown(gunLeftClick);
		countDown(gunReloadingDelayTime);
		countDown(stopShooting);
		countDown(inSingularity);
		// the scope's zoom: a short slowness, renewed while the player is scoped
		for (Player p : GunListeners.scoped) {
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 3, 4, false, false, false), true);
		}
	}
}
