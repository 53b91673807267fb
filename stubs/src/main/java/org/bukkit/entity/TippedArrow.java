package org.bukkit.entity;

import org.bukkit.potion.PotionData;

/** Stand-in for the Minecraft server (Bukkit API): an arrow carrying a potion. */
public interface TippedArrow extends Arrow {

	void setBasePotionData(PotionData data);
}
