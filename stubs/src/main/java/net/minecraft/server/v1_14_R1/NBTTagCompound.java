/*
 * A missing key gives null from getString and an exception from getDouble; Minecraft returns an
 * empty string and zero.
 */
package net.minecraft.server.v1_14_R1;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Minecraft server (net.minecraft.server): the tag an entity is saved into. */
public class NBTTagCompound {

	public final Map<String, Object> map;

	public NBTTagCompound() {
		this(new LinkedHashMap<>());
	}

	public NBTTagCompound(Map<String, Object> map) {
		this.map = map;
	}

	public boolean hasKey(String key) {
		return map.containsKey(key);
	}

	public void setString(String key, String value) {
		map.put(key, value);
	}

	public void setDouble(String key, double value) {
		map.put(key, value);
	}

	public String getString(String key) {
		return (String) map.get(key);
	}

	public double getDouble(String key) {
		return ((Number) map.get(key)).doubleValue();
	}
}
