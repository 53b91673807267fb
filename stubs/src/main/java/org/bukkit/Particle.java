package org.bukkit;

/** Stand-in for the Minecraft server (Bukkit API): particle kinds; REDSTONE takes DustOptions. */
public enum Particle {
	BLOCK_CRACK, EXPLOSION_HUGE, HEART, PORTAL, REDSTONE;

	/** The colour and size of redstone dust. */
	public static class DustOptions {

		public DustOptions(Color color, float size) {
		}
	}
}
