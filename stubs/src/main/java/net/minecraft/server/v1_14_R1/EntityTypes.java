package net.minecraft.server.v1_14_R1;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.EntityType;

/** Stand-in for the Minecraft server (net.minecraft.server): a kind of entity and the size of its box. */
public class EntityTypes<T extends Entity> {

	/** The kinds that entities saved with their chunk are made again by, by name. */
	private static final Map<String, EntityTypes<?>> byName = new HashMap<>();

	public static final EntityTypes<EntityPlayer> PLAYER = new EntityTypes<>(EntityType.PLAYER, 0.6F, 1.8F);
	public static final EntityTypes<EntitySnowball> SNOWBALL = new EntityTypes<>(EntityType.SNOWBALL, 0.25F, 0.25F);
	public static final EntityTypes<EntityItem> ITEM = new EntityTypes<>(EntityType.DROPPED_ITEM, 0.25F, 0.25F);
	public static final EntityTypes<EntityArmorStand> ARMOR_STAND = new EntityTypes<>(EntityType.ARMOR_STAND, 0.5F, 1.975F);
	public static final EntityTypes<EntityFallingBlock> FALLING_BLOCK = new EntityTypes<>(EntityType.FALLING_BLOCK, 0.98F, 0.98F);
	public static final EntityTypes<EntityAnimal> COW = new EntityTypes<>(EntityType.COW, 0.9F, 1.4F, EntityAnimal::new);
	public static final EntityTypes<EntityAnimal> PIG = new EntityTypes<>(EntityType.PIG, 0.9F, 0.9F, EntityAnimal::new);
	public static final EntityTypes<EntityAnimal> WOLF = new EntityTypes<>(EntityType.WOLF, 0.6F, 0.85F, EntityAnimal::new);
	public static final EntityTypes<EntityVillager> VILLAGER = new EntityTypes<>(EntityType.VILLAGER, 0.6F, 1.95F, EntityVillager::new);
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
	/** Makes a plain entity of this kind; null for kinds not saved with their chunk. */
	private b<T> factory;

	public EntityTypes(EntityType bukkitType, float width, float height) {
		this.bukkitType = bukkitType;
		this.width = width;
		this.height = height;
	}

	public EntityTypes(EntityType bukkitType, float width, float height, b<T> factory) {
		this(bukkitType, width, height);
		this.factory = factory;
		a(getName(), this);
	}

	/** The name the kind is saved under, such as "cow". */
	public String getName() {
		return bukkitType.name().toLowerCase();
	}

	/** Whether entities of this kind are saved with their chunk and made again when it loads. */
	public boolean isSaved() {
		return factory != null;
	}

	public T create(World world) {
		return factory.create(this, world);
	}

	/** Registers a kind under a name. */
	public static void a(String name, EntityTypes<?> type) {
		byName.put(name, type);
	}

	/** The kind registered under a name, or null. */
	public static EntityTypes<?> a(String name) {
		return byName.get(name);
	}

	/** Makes an entity of a kind in a world. */
	public interface b<T extends Entity> {

		T create(EntityTypes<T> type, World world);
	}
}
