package org.bukkit.craftbukkit.v1_13_R2;

import net.minecraft.server.v1_13_R2.World;

/**
 * Stand-in for the Minecraft server (CraftBukkit) of 1.13, named only by classes of an older
 * version, which are never started: a Bukkit world over the server's world. The running worlds are
 * of 1.14, so none is of this class.
 */
public abstract class CraftWorld {

	public abstract World getHandle();
}
