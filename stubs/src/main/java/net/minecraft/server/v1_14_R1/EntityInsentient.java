package net.minecraft.server.v1_14_R1;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): a mob with goals, which it sets in
 * initPathfinder when it is made and follows each tick.
 */
public abstract class EntityInsentient extends EntityLiving {

	public final PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
	private final Navigation navigation = new Navigation();

	public EntityInsentient(EntityTypes<?> type, World world) {
		super(type, world);
		initPathfinder();
	}

	protected void initPathfinder() {
	}

	public Navigation getNavigation() {
		return navigation;
	}

	@Override
	public void movementTick() {
		goalSelector.tick();
		super.movementTick();
	}

	/** How the mob finds its way; the stand-in's mobs walk no ways, so its setting does nothing. */
	public static class Navigation {

		public void d(boolean canOpenDoors) {
		}
	}
}
