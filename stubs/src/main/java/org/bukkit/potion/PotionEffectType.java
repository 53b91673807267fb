package org.bukkit.potion;

/** Stand-in for the Minecraft server (Bukkit API): the kinds of potion effect. */
public final class PotionEffectType {

	public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");
	public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION");
	public static final PotionEffectType POISON = new PotionEffectType("POISON");
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
