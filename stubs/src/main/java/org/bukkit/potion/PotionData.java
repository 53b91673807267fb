package org.bukkit.potion;

/** Stand-in for the Minecraft server (Bukkit API): a potion's kind, extended or upgraded. */
public final class PotionData {

	private final PotionType type;
	private final boolean extended;
	private final boolean upgraded;

	public PotionData(PotionType type, boolean extended, boolean upgraded) {
		this.type = type;
		this.extended = extended;
		this.upgraded = upgraded;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PotionData && ((PotionData) o).type == type && ((PotionData) o).extended == extended && ((PotionData) o).upgraded == upgraded;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(type, extended, upgraded);
	}
}
