package org.bukkit.block.data;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_14_R1.block.data.CraftBlockData;

/** Stand-in for the Minecraft server (Bukkit API): a block's type and state. */
public interface BlockData extends Cloneable {

	Material getMaterial();

	BlockData clone();

	/** The default state of a material; directional blocks face north. */
	static BlockData of(Material material) {
		return CraftBlockData.of(material);
	}
}
