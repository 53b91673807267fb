package org.bukkit.configuration.serialization;

import java.util.Map;

/**
 * Stand-in for the Minecraft server (Bukkit API): an object stored in YAML as a map of its fields.
 * The class also offers a static deserialize(Map) or valueOf(Map), or a constructor taking the map.
 */
public interface ConfigurationSerializable {

	Map<String, Object> serialize();
}
