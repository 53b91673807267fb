package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for the Minecraft server (Bukkit API): an entity in a world. */
public interface Entity extends CommandSender {

	Location getLocation();

	World getWorld();

	UUID getUniqueId();

	int getEntityId();

	boolean teleport(Location location);

	void remove();

	boolean isDead();
}
