package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a mob that can have young. */
public abstract class EntityAgeable extends EntityInsentient {

	public EntityAgeable(EntityTypes<?> type, World world) {
		super(type, world);
	}

	/** The young this mob has with a partner; the stand-in's mobs breed none. */
	public EntityAgeable createChild(EntityAgeable partner) {
		return null;
	}
}
