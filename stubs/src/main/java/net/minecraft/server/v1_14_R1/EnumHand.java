package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): the hand a player uses. */
public enum EnumHand {
	MAIN_HAND, OFF_HAND
}
