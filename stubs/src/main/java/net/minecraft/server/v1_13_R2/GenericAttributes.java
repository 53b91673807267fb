package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: the attributes of living entities. */
public class GenericAttributes {

	public static final IAttribute maxHealth = new IAttribute();
}
