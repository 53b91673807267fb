package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a kind of attribute. */
public class IAttribute {
}
