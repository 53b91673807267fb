package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): what is stored of a world, such as its name. */
public class WorldData {

	private final String name;

	public WorldData(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
