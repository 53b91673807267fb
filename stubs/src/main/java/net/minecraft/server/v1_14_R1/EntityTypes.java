package net.minecraft.server.v1_14_R1;

import org.bukkit.entity.EntityType;

/** Stand-in for the Minecraft server (net.minecraft.server): a kind of entity and the size of its box. */
public class EntityTypes<T extends Entity> {

	public static final EntityTypes<EntityPlayer> PLAYER = new EntityTypes<>(EntityType.PLAYER, 0.6F, 1.8F);
	public static final EntityTypes<EntitySnowball> SNOWBALL = new EntityTypes<>(EntityType.SNOWBALL, 0.25F, 0.25F);
	public static final EntityTypes<EntityItem> ITEM = new EntityTypes<>(EntityType.DROPPED_ITEM, 0.25F, 0.25F);
	public static final EntityTypes<EntityMonster> ZOMBIE = new EntityTypes<>(EntityType.ZOMBIE, 0.6F, 1.95F);
	public static final EntityTypes<EntityMonster> HUSK = new EntityTypes<>(EntityType.HUSK, 0.6F, 1.95F);
	public static final EntityTypes<EntityMonster> DROWNED = new EntityTypes<>(EntityType.DROWNED, 0.6F, 1.95F);
	public static final EntityTypes<EntityMonster> CREEPER = new EntityTypes<>(EntityType.CREEPER, 0.6F, 1.7F);
	public static final EntityTypes<EntityMonster> SKELETON = new EntityTypes<>(EntityType.SKELETON, 0.6F, 1.99F);

	/** The mob kind of that Bukkit name, such as ZOMBIE. */
	@SuppressWarnings("unchecked")
	public static EntityTypes<? extends EntityMonster> byName(String name) {
		try {
			return (EntityTypes<? extends EntityMonster>) EntityTypes.class.getField(name).get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no mob " + name);
		}
	}

	public final EntityType bukkitType;
	public final float width, height;

	public EntityTypes(EntityType bukkitType, float width, float height) {
		this.bukkitType = bukkitType;
		this.width = width;
		this.height = height;
	}
}
