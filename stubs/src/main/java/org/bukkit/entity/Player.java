package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.scoreboard.Scoreboard;

/** Stand-in for the Minecraft server (Bukkit API): a connected player. */
public interface Player extends HumanEntity {

	void setOp(boolean op);

	boolean isOnline();

	void setScoreboard(Scoreboard scoreboard);

	boolean isSneaking();

	void setSneaking(boolean sneak);

	boolean isSprinting();

	void setSprinting(boolean sprinting);

	void playSound(Location location, Sound sound, float volume, float pitch);

	/** This player while online, else null. */
	Player getPlayer();
	void kickPlayer(String message);

	void setResourcePack(String url);

	int undiscoverRecipes(Collection<NamespacedKey> recipes);

	void setAllowFlight(boolean flight);

	void setCompassTarget(Location location);
}
