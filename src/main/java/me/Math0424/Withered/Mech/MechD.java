/*
 * Declares a Bukkit ConfigurationSerializable type with no fields, whose serialize method returns
 * null.
 */
package me.Math0424.Withered.Mech;

import java.util.Map;

import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class MechD implements ConfigurationSerializable {

	@Override
	public Map<String, Object> serialize() {
		return null;
	}

}
