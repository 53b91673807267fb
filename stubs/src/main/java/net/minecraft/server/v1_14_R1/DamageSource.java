package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): what hurt an entity, and who did. */
public class DamageSource {

	public static final DamageSource GENERIC = new DamageSource("generic", null);
	public static final DamageSource FIRE = new DamageSource("onFire", null);
	public static final DamageSource EXPLOSION = new DamageSource("explosion", null);

	private final Entity entity;

	public DamageSource(String translationIndex, Entity entity) {
		this.entity = entity;
	}

	public static DamageSource mobAttack(Entity entity) {
		return new DamageSource("mob", entity);
	}

	public Entity getEntity() {
		return entity;
	}
}
