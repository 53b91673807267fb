package net.minecraft.server.v1_14_R1;

import org.bukkit.entity.EntityType;

/** Stand-in for the Minecraft server (net.minecraft.server): a kind of entity and the size of its box. */
public class EntityTypes<T extends Entity> {

	public static final EntityTypes<EntityPlayer> PLAYER = new EntityTypes<>(EntityType.PLAYER, 0.6F, 1.8F);
	public static final EntityTypes<EntitySnowball> SNOWBALL = new EntityTypes<>(EntityType.SNOWBALL, 0.25F, 0.25F);
	public static final EntityTypes<EntityItem> ITEM = new EntityTypes<>(EntityType.DROPPED_ITEM, 0.25F, 0.25F);
	public static final EntityTypes<EntityArmorStand> ARMOR_STAND = new EntityTypes<>(EntityType.ARMOR_STAND, 0.5F, 1.975F);
	public static final EntityTypes<EntityFallingBlock> FALLING_BLOCK = new EntityTypes<>(EntityType.FALLING_BLOCK, 0.98F, 0.98F);

	public final EntityType bukkitType;
	public final float width, height;

	public EntityTypes(EntityType bukkitType, float width, float height) {
		this.bukkitType = bukkitType;
		this.width = width;
		this.height = height;
	}
}
