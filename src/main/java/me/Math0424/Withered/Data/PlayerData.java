/*
 * Holds the counters for one player name. The constructor that takes a map reads the keys that
 * serialize writes, and this is how playerData.yml is turned back into objects. getData finds a
 * record by name in Main.playerData, and the add methods update the counters during play.
 */
package me.Math0424.Withered.Data;

import java.util.HashMap;
import java.util.Map;

import me.Math0424.Withered.Main;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * One player's stats, kept by name in Main.playerData and saved in playerData.yml.
 */
public class PlayerData implements ConfigurationSerializable {

	private String name;
	private int kills;
	private int deaths;
	private int highestKillStreak;
	/**
	 * serialize does not write this field, so every loaded record starts with a streak of 0.
	 */
	private int killStreak;
	private int bulletsFired;
	private int grenadesThrown;
	private int wins;
	private int resetLevel;

	/**
	 * A new player starts with every counter at 0.
	 */
	public PlayerData(String name) {
		this.name = name;
	}

	public PlayerData(Map<String, Object> map) {
		name = (String) map.get("name");
		// Each of these keys must be present: a null value fails when it is unboxed into an int
		// field.
		kills = (Integer) map.get("kills");
		deaths = (Integer) map.get("deaths");
		highestKillStreak = (Integer) map.get("highestKillStreak");
		bulletsFired = (Integer) map.get("bulletsFired");
		grenadesThrown = (Integer) map.get("grenadesThrown");
		wins = (Integer) map.get("wins");
		resetLevel = (Integer) map.get("resetLevel");
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<>();
		map.put("name", name);
		map.put("kills", kills);
		map.put("deaths", deaths);
		map.put("highestKillStreak", highestKillStreak);
		map.put("bulletsFired", bulletsFired);
		map.put("grenadesThrown", grenadesThrown);
		map.put("wins", wins);
		map.put("resetLevel", resetLevel);
		return map;
	}

	/** The data of the player of that name, or null. */
	public static PlayerData getData(String name) {
		// Searches by exact, case-sensitive name and returns the first match.
		for (PlayerData d : Main.getPlugin().playerData) {
			if (d.getName().equals(name)) {
				return d;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public int getKills() {
		return kills;
	}

	public int getDeaths() {
		return deaths;
	}

	public int getHighestKillStreak() {
		return highestKillStreak;
	}

	public int getBulletsFired() {
		return bulletsFired;
	}

	public int getGrenadesThrown() {
		return grenadesThrown;
	}

	public int getWins() {
		return wins;
	}

	public int getResetLevel() {
		return resetLevel;
	}

	public void setResetLevel(int resetLevel) {
		this.resetLevel = resetLevel;
	}

	public void addToBullets() {
		bulletsFired++;
	}

	public void addToGrenades() {
		grenadesThrown++;
	}

	/** A kill lengthens the kill streak, which may become the highest. */
	public void addKill() {
		kills++;
		killStreak++;
		// With a highest of 3 and a streak of 2, one kill leaves the highest at 3; the next kill
		// makes the streak 4 and the highest 4.
		highestKillStreak = Math.max(highestKillStreak, killStreak);
	}

	/** A death ends the kill streak. */
	public void addDeath() {
		deaths++;
		// The highest kill streak is kept.
		killStreak = 0;
	}

	public void addWin() {
		wins++;
	}
}
