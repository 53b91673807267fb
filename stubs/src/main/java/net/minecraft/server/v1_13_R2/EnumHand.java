package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a player's hand. */
public enum EnumHand {
	MAIN_HAND, OFF_HAND
}
