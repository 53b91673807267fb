package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;

/** Stand-in for the Minecraft server (Bukkit API): one block position of a world. */
public class Block {

	private final CraftWorld world;
	private final int x, y, z;

	public Block(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.getBlockData(x, y, z).getMaterial();
	}

	public void setType(Material type) {
		world.setBlockData(x, y, z, type.createBlockData());
	}

	public BlockData getBlockData() {
		return world.getBlockData(x, y, z).clone();
	}

	public void setBlockData(BlockData data) {
		world.setBlockData(x, y, z, data.clone());
	}

	/** Breaks the block as a player's tool would, dropping it as an item. */
	public boolean breakNaturally() {
		Material type = getType();
		if (type.isAir() || type == Material.BEDROCK) {
			return false;
		}
		setType(Material.AIR);
		if (type.isSolid()) {
			world.dropItem(getLocation().add(0.5, 0.5, 0.5), new org.bukkit.inventory.ItemStack(type));
		}
		return true;
	}

	/** The block as it is now; a chest's state holds its slots. */
	public BlockState getState() {
		return getType() == Material.CHEST || getType() == Material.TRAPPED_CHEST ? new Chest(this) : new BlockState(this);
	}

	/** The legacy data value; the stand-in keeps none. */
	public byte getData() {
		return 0;
	}

	public boolean isLiquid() {
		return getType().isLiquid();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(world, x, y, z);
	}
}
