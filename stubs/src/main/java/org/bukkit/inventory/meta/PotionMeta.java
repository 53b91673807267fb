package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.potion.PotionData;

/** Stand-in for the Minecraft server (Bukkit API): the meta of a potion or tipped arrow. */
public class PotionMeta extends ItemMeta {

	private PotionData base;

	public void setBasePotionData(PotionData data) {
		this.base = data;
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty() && base == null;
	}

	@Override
	public PotionMeta clone() {
		PotionMeta meta = new PotionMeta();
		meta.copy(this);
		meta.base = base;
		return meta;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && o instanceof PotionMeta && Objects.equals(((PotionMeta) o).base, base);
	}
}
