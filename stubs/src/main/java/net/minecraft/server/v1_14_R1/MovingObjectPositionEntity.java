package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a projectile hit an entity. */
public class MovingObjectPositionEntity extends MovingObjectPosition {

	private final Entity entity;

	public MovingObjectPositionEntity(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

	@Override
	public EnumMovingObjectType getType() {
		return EnumMovingObjectType.ENTITY;
	}
}
