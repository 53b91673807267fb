package org.bukkit;

/** Stand-in for the Minecraft server (Bukkit API): world effects; STEP_SOUND takes the block's material. */
public enum Effect {
	STEP_SOUND
}
