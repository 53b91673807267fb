/*
 * Wraps one sign location for YAML. serialize stores it under "signLoc", and the map constructor
 * reads it back, which is the form Bukkit's configuration serialization calls when loading.
 */
package me.Math0424.Withered.SignSpawner;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * A registered sign, saved in signData.yml.
 */
public class SignData implements ConfigurationSerializable {

	private Location signLoc;

	public SignData(Location signLoc) {
		this.signLoc = signLoc;
	}

	public SignData(Map<String, Object> map) {
		this.signLoc = (Location) map.get("signLoc");
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<>();
		map.put("signLoc", signLoc);
		return map;
	}

	public Location getSignLoc() {
		return signLoc;
	}
}
