package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): the attributes of living entities. */
public class GenericAttributes {

	public static final IAttribute MAX_HEALTH = new IAttribute();
	public static final IAttribute MOVEMENT_SPEED = new IAttribute();
}
