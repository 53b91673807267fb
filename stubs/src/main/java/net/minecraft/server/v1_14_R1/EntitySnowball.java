package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a thrown snowball showing an item. */
public class EntitySnowball extends EntityProjectile {

	public EntitySnowball(EntityTypes<? extends EntitySnowball> type, World world) {
		super(type, world);
	}

	public void setItem(ItemStack item) {
	}

	@Override
	protected void a(MovingObjectPosition position) {
		die();
	}
}
