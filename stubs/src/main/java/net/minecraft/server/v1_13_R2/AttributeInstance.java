package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a living entity's value of an attribute. */
public class AttributeInstance {

	public void setValue(double value) {
	}
}
