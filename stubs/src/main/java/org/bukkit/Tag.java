package org.bukkit;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the Minecraft server (Bukkit API): a named group of materials. */
public interface Tag<T> {

	/** The glass blocks. */
	Tag<Material> IMPERMEABLE = () -> {
		Set<Material> glass = EnumSet.noneOf(Material.class);
		for (Material m : Material.values()) {
			if (m.name().endsWith("GLASS")) {
				glass.add(m);
			}
		}
		return glass;
	};

	Set<T> getValues();
}
