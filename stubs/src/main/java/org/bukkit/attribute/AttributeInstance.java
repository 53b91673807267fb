package org.bukkit.attribute;

/** Stand-in for the Minecraft server (Bukkit API): one attribute of one entity. */
public interface AttributeInstance {

	double getBaseValue();

	void setBaseValue(double value);
}
