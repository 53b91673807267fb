package org.bukkit;

import org.bukkit.block.data.BlockData;

/**
 * Stand-in for the Minecraft server (Bukkit API): the block and item types the plug-in and its
 * files name, each with its stack size, durability and block properties.
 */
public enum Material {
	AIR(64, 0, "b"),
	CAVE_AIR(64, 0, "b"),
	VOID_AIR(64, 0, "b"),
	STONE(64, 0, "bs"),
	DIRT(64, 0, "bs"),
	GRASS_BLOCK(64, 0, "bs"),
	BEDROCK(64, 0, "bs"),
	COBBLESTONE(64, 0, "bs"),
	OAK_PLANKS(64, 0, "bs"),
	OAK_LOG(64, 0, "bs"),
	GLASS(64, 0, "bs"),
	SAND(64, 0, "bs"),
	GRAVEL(64, 0, "bs"),
	STONE_BRICKS(64, 0, "bs"),
	BRICKS(64, 0, "bs"),
	TNT(64, 0, "bs"),
	COAL_BLOCK(64, 0, "bs"),
	EMERALD_BLOCK(64, 0, "bs"),
	LAPIS_BLOCK(64, 0, "bs"),
	REDSTONE_BLOCK(64, 0, "bs"),
	IRON_BLOCK(64, 0, "bs"),
	GOLD_BLOCK(64, 0, "bs"),
	DIAMOND_BLOCK(64, 0, "bs"),
	OBSIDIAN(64, 0, "bs"),
	GLOWSTONE(64, 0, "bs"),
	IRON_BARS(64, 0, "bs"),
	COBBLESTONE_WALL(64, 0, "bs"),
	OAK_FENCE(64, 0, "bs"),
	LEGACY_FENCE(64, 0, "bs"),
	GLASS_PANE(64, 0, "bs"),
	WHITE_STAINED_GLASS_PANE(64, 0, "bs"),
	ORANGE_STAINED_GLASS_PANE(64, 0, "bs"),
	MAGENTA_STAINED_GLASS_PANE(64, 0, "bs"),
	LIGHT_BLUE_STAINED_GLASS_PANE(64, 0, "bs"),
	YELLOW_STAINED_GLASS_PANE(64, 0, "bs"),
	LIME_STAINED_GLASS_PANE(64, 0, "bs"),
	PINK_STAINED_GLASS_PANE(64, 0, "bs"),
	GRAY_STAINED_GLASS_PANE(64, 0, "bs"),
	LIGHT_GRAY_STAINED_GLASS_PANE(64, 0, "bs"),
	CYAN_STAINED_GLASS_PANE(64, 0, "bs"),
	PURPLE_STAINED_GLASS_PANE(64, 0, "bs"),
	BLUE_STAINED_GLASS_PANE(64, 0, "bs"),
	BROWN_STAINED_GLASS_PANE(64, 0, "bs"),
	GREEN_STAINED_GLASS_PANE(64, 0, "bs"),
	RED_STAINED_GLASS_PANE(64, 0, "bs"),
	BLACK_STAINED_GLASS_PANE(64, 0, "bs"),
	CACTUS(64, 0, "bs"),
	CHEST(64, 0, "bsd"),
	TRAPPED_CHEST(64, 0, "bsd"),
	ENDER_CHEST(64, 0, "bsd"),
	OAK_STAIRS(64, 0, "bsd"),
	COBBLESTONE_STAIRS(64, 0, "bsd"),
	STONE_BRICK_STAIRS(64, 0, "bsd"),
	FURNACE(64, 0, "bsd"),
	RED_BED(1, 0, "bsd"),
	LADDER(64, 0, "bd"),
	WALL_TORCH(64, 0, "bd"),
	WALL_SIGN(64, 0, "bd"),
	SIGN(16, 0, "b"),
	TORCH(64, 0, "b"),
	GRASS(64, 0, "b"),
	TALL_GRASS(64, 0, "b"),
	FERN(64, 0, "b"),
	LARGE_FERN(64, 0, "b"),
	DEAD_BUSH(64, 0, "b"),
	ROSE_BUSH(64, 0, "b"),
	SUNFLOWER(64, 0, "b"),
	DANDELION(64, 0, "b"),
	POPPY(64, 0, "b"),
	LEGACY_YELLOW_FLOWER(64, 0, "b"),
	LEGACY_RED_ROSE(64, 0, "b"),
	FIRE(64, 0, "b"),
	WATER(64, 0, "bl"),
	LAVA(64, 0, "bl"),
	ARMOR_STAND(16, 0, ""),
	SNOWBALL(16, 0, ""),
	EGG(16, 0, ""),
	ENDER_PEARL(16, 0, ""),
	ARROW(64, 0, ""),
	SPECTRAL_ARROW(64, 0, ""),
	TIPPED_ARROW(64, 0, ""),
	COMPASS(64, 0, ""),
	COW_SPAWN_EGG(64, 0, ""),
	ZOMBIE_SPAWN_EGG(64, 0, ""),
	HUSK_SPAWN_EGG(64, 0, ""),
	DROWNED_SPAWN_EGG(64, 0, ""),
	CREEPER_SPAWN_EGG(64, 0, ""),
	SKELETON_SPAWN_EGG(64, 0, ""),
	PIG_SPAWN_EGG(64, 0, ""),
	WOLF_SPAWN_EGG(64, 0, ""),
	DIAMOND(64, 0, ""),
	FIREWORK_STAR(64, 0, ""),
	FIRE_CHARGE(64, 0, ""),
	PAPER(64, 0, ""),
	SLIME_BALL(64, 0, ""),
	IRON_NUGGET(64, 0, ""),
	GOLD_NUGGET(64, 0, ""),
	GUNPOWDER(64, 0, ""),
	COAL(64, 0, ""),
	BLAZE_POWDER(64, 0, ""),
	REDSTONE(64, 0, ""),
	EMERALD(64, 0, ""),
	GOLD_INGOT(64, 0, ""),
	IRON_INGOT(64, 0, ""),
	BREAD(64, 0, ""),
	COOKED_BEEF(64, 0, ""),
	APPLE(64, 0, ""),
	BOW(1, 384, ""),
	WOODEN_HOE(1, 59, ""),
	STONE_HOE(1, 131, ""),
	IRON_HOE(1, 250, ""),
	GOLDEN_HOE(1, 32, ""),
	DIAMOND_HOE(1, 1561, ""),
	WOODEN_SHOVEL(1, 59, ""),
	STONE_SHOVEL(1, 131, ""),
	IRON_SHOVEL(1, 250, ""),
	GOLDEN_SHOVEL(1, 32, ""),
	DIAMOND_SHOVEL(1, 1561, ""),
	DIAMOND_HELMET(1, 363, ""),
	DIAMOND_CHESTPLATE(1, 528, ""),
	DIAMOND_LEGGINGS(1, 495, ""),
	DIAMOND_BOOTS(1, 429, ""),
	IRON_HELMET(1, 165, ""),
	IRON_CHESTPLATE(1, 240, ""),
	IRON_LEGGINGS(1, 225, ""),
	IRON_BOOTS(1, 195, "");

	private final int maxStackSize;
	private final short maxDurability;
	private final String flags;

	Material(int maxStackSize, int maxDurability, String flags) {
		this.maxStackSize = maxStackSize;
		this.maxDurability = (short) maxDurability;
		this.flags = flags;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	public boolean isBlock() {
		return flags.contains("b");
	}

	public boolean isSolid() {
		return flags.contains("s");
	}

	/** True for blocks that face a direction (chests, stairs, ladders, wall torches). */
	public boolean isDirectional() {
		return flags.contains("d");
	}

	public boolean isLiquid() {
		return flags.contains("l");
	}

	public boolean isAir() {
		return this == AIR || this == CAVE_AIR || this == VOID_AIR;
	}

	public BlockData createBlockData() {
		return BlockData.of(this);
	}

	/** The material of that name, or null. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
