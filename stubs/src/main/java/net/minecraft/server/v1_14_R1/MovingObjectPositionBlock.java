package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a projectile hit a block. */
public class MovingObjectPositionBlock extends MovingObjectPosition {

	private final BlockPosition position;

	public MovingObjectPositionBlock(BlockPosition position) {
		this.position = position;
	}

	public BlockPosition getBlockPosition() {
		return position;
	}

	@Override
	public EnumMovingObjectType getType() {
		return EnumMovingObjectType.BLOCK;
	}
}
