package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a packet for clients; the stand-in has none. */
public interface Packet<T> {
}
