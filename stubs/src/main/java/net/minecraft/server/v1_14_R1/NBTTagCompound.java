package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): the tag an entity is saved into. */
public class NBTTagCompound {
}
