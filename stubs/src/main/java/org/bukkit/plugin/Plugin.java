package org.bukkit.plugin;

import java.io.File;

/** Stand-in for the Minecraft server (Bukkit API): a loaded plug-in. */
public interface Plugin {

	String getName();

	File getDataFolder();

	void onEnable();

	void onDisable();
}
