package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): the packet that shows clients a new entity. */
public class PacketPlayOutSpawnEntity implements Packet<Object> {

	public PacketPlayOutSpawnEntity(Entity entity) {
	}
}
