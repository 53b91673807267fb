package org.bukkit;

import org.bukkit.block.data.BlockData;

/**
 * Stand-in for the Minecraft server (Bukkit API): the block and item types the plug-in and its
 * files name, each with its stack size and block properties.
 */
public enum Material {
	AIR(64, "b"),
	VOID_AIR(64, "b"),
	STONE(64, "bs"),
	DIRT(64, "bs"),
	GRASS_BLOCK(64, "bs"),
	BEDROCK(64, "bs"),
	COBBLESTONE(64, "bs"),
	OAK_PLANKS(64, "bs"),
	OAK_LOG(64, "bs"),
	GLASS(64, "bs"),
	GRAVEL(64, "bs"),
	STONE_BRICKS(64, "bs"),
	BRICKS(64, "bs"),
	TNT(64, "bs"),
	COAL_BLOCK(64, "bs"),
	EMERALD_BLOCK(64, "bs"),
	LAPIS_BLOCK(64, "bs"),
	REDSTONE_BLOCK(64, "bs"),
	IRON_BARS(64, "bs"),
	COBBLESTONE_WALL(64, "bs"),
	OAK_FENCE(64, "bs"),
	GLASS_PANE(64, "bs"),
	WHITE_STAINED_GLASS_PANE(64, "bs"),
	ORANGE_STAINED_GLASS_PANE(64, "bs"),
	MAGENTA_STAINED_GLASS_PANE(64, "bs"),
	LIGHT_BLUE_STAINED_GLASS_PANE(64, "bs"),
	YELLOW_STAINED_GLASS_PANE(64, "bs"),
	LIME_STAINED_GLASS_PANE(64, "bs"),
	PINK_STAINED_GLASS_PANE(64, "bs"),
	GRAY_STAINED_GLASS_PANE(64, "bs"),
	LIGHT_GRAY_STAINED_GLASS_PANE(64, "bs"),
	CYAN_STAINED_GLASS_PANE(64, "bs"),
	PURPLE_STAINED_GLASS_PANE(64, "bs"),
	BLUE_STAINED_GLASS_PANE(64, "bs"),
	BROWN_STAINED_GLASS_PANE(64, "bs"),
	GREEN_STAINED_GLASS_PANE(64, "bs"),
	RED_STAINED_GLASS_PANE(64, "bs"),
	CACTUS(64, "bs"),
	CHEST(64, "bsd"),
	TRAPPED_CHEST(64, "bsd"),
	ENDER_CHEST(64, "bsd"),
	OAK_STAIRS(64, "bsd"),
	RED_BED(1, "bsd"),
	WALL_SIGN(64, "bd"),
	SIGN(16, "b"),
	GRASS(64, "b"),
	TALL_GRASS(64, "b"),
	FERN(64, "b"),
	LARGE_FERN(64, "b"),
	DEAD_BUSH(64, "b"),
	ROSE_BUSH(64, "b"),
	SUNFLOWER(64, "b"),
	DANDELION(64, "b"),
	POPPY(64, "b"),
	FIRE(64, "b"),
	WATER(64, "bl"),
	ARMOR_STAND(16, ""),
	SNOWBALL(16, ""),
	EGG(16, ""),
	ENDER_PEARL(16, ""),
	ARROW(64, ""),
	SPECTRAL_ARROW(64, ""),
	TIPPED_ARROW(64, ""),
	COMPASS(64, ""),
	COW_SPAWN_EGG(64, ""),
	ZOMBIE_SPAWN_EGG(64, ""),
	CREEPER_SPAWN_EGG(64, ""),
	PIG_SPAWN_EGG(64, ""),
	WOLF_SPAWN_EGG(64, ""),
	DIAMOND(64, ""),
	FIREWORK_STAR(64, ""),
	FIRE_CHARGE(64, ""),
	PAPER(64, ""),
	SLIME_BALL(64, ""),
	IRON_NUGGET(64, ""),
	GOLD_NUGGET(64, ""),
	GUNPOWDER(64, ""),
	COAL(64, ""),
	BLAZE_POWDER(64, ""),
	REDSTONE(64, ""),
	EMERALD(64, ""),
	GOLD_INGOT(64, ""),
	BREAD(64, ""),
	BOW(1, ""),
	WOODEN_HOE(1, ""),
	STONE_HOE(1, ""),
	IRON_HOE(1, ""),
	GOLDEN_HOE(1, ""),
	DIAMOND_HOE(1, ""),
	WOODEN_SHOVEL(1, ""),
	STONE_SHOVEL(1, ""),
	IRON_SHOVEL(1, ""),
	GOLDEN_SHOVEL(1, ""),
	DIAMOND_SHOVEL(1, ""),
	DIAMOND_CHESTPLATE(1, ""),
	DIAMOND_BOOTS(1, "");

	private final int maxStackSize;
	private final String flags;

	Material(int maxStackSize, String flags) {
		this.maxStackSize = maxStackSize;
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

	/** True for blocks that face a direction (chests, stairs, wall signs, beds). */
	public boolean isDirectional() {
		return flags.contains("d");
	}

	public boolean isLiquid() {
		return flags.contains("l");
	}

	/**
	 * Only these two count as air here; Bukkit's isAir also counts CAVE_AIR.
	 */
	public boolean isAir() {
		return this == AIR || this == VOID_AIR;
	}

	public BlockData createBlockData() {
		return BlockData.of(this);
	}

	/** The material of that name, or null. */
	public static Material getMaterial(String name) {
		// A null name throws NullPointerException from valueOf, which this catch does not cover;
		// Bukkit's name lookup gives null.
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
