package org.bukkit;

/** Stand-in for the Minecraft server (Bukkit API): whether a ray trace stops at fluids. */
public enum FluidCollisionMode {
	NEVER, SOURCE_ONLY, ALWAYS
}
