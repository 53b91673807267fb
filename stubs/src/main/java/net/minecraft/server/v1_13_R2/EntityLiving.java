package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: an entity with health that moves by its inputs. */
public abstract class EntityLiving extends Entity {

	/** Its forward input. */
	public float bj;
	/** Its body turn, the last body turn, and its speed in the air. */
	public float aQ, aS, aU;

	public EntityLiving(EntityTypes type, World world) {
		super(type, world);
	}

	public float getHealth() {
		return 0;
	}

	public void setHealth(float health) {
	}

	public AttributeInstance getAttributeInstance(IAttribute attribute) {
		return null;
	}

	public boolean damageEntity(DamageSource source, float amount) {
		return false;
	}

	public void die(DamageSource source) {
	}

	/** Its death sound. */
	protected SoundEffect cs() {
		return null;
	}

	/** Its hurt sound. */
	protected SoundEffect d(DamageSource source) {
		return null;
	}

	/** Its step each tick. */
	public void k() {
	}

	/** Sets its speed. */
	public void k(float speed) {
	}

	/** Sets its speed along its path. */
	public void o(float speed) {
	}

	/** Moves it by its sideways, up and forward inputs. */
	public void a(float side, float up, float forward) {
	}
}
