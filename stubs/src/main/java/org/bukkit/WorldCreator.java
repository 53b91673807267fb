package org.bukkit;

/** Stand-in for the Minecraft server (Bukkit API): what a world is loaded or made by: its name. */
public class WorldCreator {

	private final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}
}
