package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): what a moving projectile hit. */
public abstract class MovingObjectPosition {

	public enum EnumMovingObjectType {
		MISS, BLOCK, ENTITY
	}

	public abstract EnumMovingObjectType getType();
}
