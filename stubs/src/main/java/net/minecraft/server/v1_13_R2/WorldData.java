package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: what is stored of a world, such as its name. */
public class WorldData {

	public String getName() {
		return null;
	}
}
