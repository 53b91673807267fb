package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): an entity with health. */
public abstract class EntityLiving extends Entity {

	private float health = 20;

	public EntityLiving(World world) {
		super(world);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = health;
	}
}
