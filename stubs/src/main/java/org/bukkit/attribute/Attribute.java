package org.bukkit.attribute;

/** Stand-in for the Minecraft server (Bukkit API): the attributes of a living entity. */
public enum Attribute {
	GENERIC_MAX_HEALTH(20), GENERIC_MOVEMENT_SPEED(0.25), GENERIC_KNOCKBACK_RESISTANCE(0), GENERIC_ATTACK_DAMAGE(2);

	private final double defaultValue;

	Attribute(double defaultValue) {
		this.defaultValue = defaultValue;
	}

	public double getDefaultValue() {
		return defaultValue;
	}
}
