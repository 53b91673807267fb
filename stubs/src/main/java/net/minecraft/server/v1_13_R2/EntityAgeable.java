package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a mob that can have young. */
public abstract class EntityAgeable extends EntityInsentient {

	public EntityAgeable(EntityTypes type, World world) {
		super(type, world);
	}

	public EntityAgeable createChild(EntityAgeable partner) {
		return null;
	}
}
