package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a mob with goals. */
public abstract class EntityInsentient extends EntityLiving {

	public final PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();

	public EntityInsentient(EntityTypes type, World world) {
		super(type, world);
		n();
	}

	/** Sets its goals. */
	protected void n() {
	}

	/** A player right-clicks it with that hand; true when that did something. */
	public boolean a(EntityHuman human, EnumHand hand) {
		return false;
	}
}
