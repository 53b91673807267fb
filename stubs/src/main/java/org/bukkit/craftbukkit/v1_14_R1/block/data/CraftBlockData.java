package org.bukkit.craftbukkit.v1_14_R1.block.data;

import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;

/**
 * Stand-in for the Minecraft server (CraftBukkit): block data written as
 * "minecraft:name[facing=north]", the form schematic palettes use.
 */
public class CraftBlockData implements BlockData {

	final Material material;

	CraftBlockData(Material material) {
		this.material = material;
	}

	public static BlockData of(Material material) {
		return material.isDirectional() ? new CraftDirectional(material, BlockFace.NORTH) : new CraftBlockData(material);
	}

	/** Reads "minecraft:oak_stairs[facing=east,half=bottom]"; states other than facing are dropped. */
	public static BlockData parse(String data) {
		String name = data.replaceFirst("^minecraft:", "");
		String states = "";
		if (name.contains("[")) {
			states = name.substring(name.indexOf('[') + 1, name.lastIndexOf(']'));
			name = name.substring(0, name.indexOf('['));
		}
		Material material = Material.getMaterial(name.toUpperCase(Locale.ROOT));
		if (material == null) {
			throw new IllegalArgumentException("Could not parse data: " + data);
		}
		BlockData result = of(material);
		for (String state : states.split(",")) {
			if (state.startsWith("facing=") && result instanceof Directional) {
				((Directional) result).setFacing(BlockFace.valueOf(state.substring(7).toUpperCase(Locale.ROOT)));
			}
		}
		return result;
	}

	@Override
	public Material getMaterial() {
		return material;
	}

	@Override
	public BlockData clone() {
		return of(material);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockData && o.toString().equals(toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		// Gives the bare "minecraft:name" form. CraftBukkit's toString wraps the data as
		// "CraftBlockData{...}", and its getAsString lists every block state, not only facing.
		return "minecraft:" + material.name().toLowerCase(Locale.ROOT);
	}

	static class CraftDirectional extends CraftBlockData implements Directional {

		private BlockFace facing;

		CraftDirectional(Material material, BlockFace facing) {
			super(material);
			this.facing = facing;
		}

		@Override
		public BlockFace getFacing() {
			return facing;
		}

		@Override
		public void setFacing(BlockFace facing) {
			this.facing = facing;
		}

		@Override
		public BlockData clone() {
			return new CraftDirectional(material, facing);
		}

		@Override
		public String toString() {
			return super.toString() + "[facing=" + facing.name().toLowerCase(Locale.ROOT) + "]";
		}
	}
}
