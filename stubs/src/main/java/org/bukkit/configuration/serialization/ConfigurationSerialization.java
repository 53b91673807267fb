package org.bukkit.configuration.serialization;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Minecraft server (Bukkit API): the registry of classes that YAML files store.
 * A stored object is a map whose "==" key names its class.
 */
public class ConfigurationSerialization {

	public static final String SERIALIZED_TYPE_KEY = "==";
	private static final Map<String, Class<? extends ConfigurationSerializable>> classes = new HashMap<>();

	static {
		registerClass(Location.class);
		registerClass(ItemStack.class);
	}

	public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
		classes.put(clazz.getName(), clazz);
	}

	/** Builds the object a stored map describes, or null when its class is not registered. */
	public static ConfigurationSerializable deserializeObject(Map<String, ?> map) {
		Class<? extends ConfigurationSerializable> clazz = classes.get(String.valueOf(map.get(SERIALIZED_TYPE_KEY)));
		if (clazz == null) {
			return null;
		}
		Map<String, Object> args = new LinkedHashMap<>(map);
		args.remove(SERIALIZED_TYPE_KEY);
		try {
			for (String name : new String[] { "deserialize", "valueOf" }) {
				try {
					Method m = clazz.getMethod(name, Map.class);
					return (ConfigurationSerializable) m.invoke(null, args);
				} catch (NoSuchMethodException e) {
					// try the next form
				}
			}
			return clazz.getConstructor(Map.class).newInstance(args);
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The map written for an object: its class under "==", then its fields. */
	public static Map<String, Object> serializeObject(ConfigurationSerializable object) {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put(SERIALIZED_TYPE_KEY, object.getClass().getName());
		map.putAll(object.serialize());
		return map;
	}
}
