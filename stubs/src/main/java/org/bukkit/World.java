package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

/** Stand-in for the Minecraft server (Bukkit API): a world of blocks and entities. */
public interface World {

	String getName();

	UUID getUID();

	File getWorldFolder();

	Location getSpawnLocation();

	List<Player> getPlayers();

	Block getBlockAt(int x, int y, int z);

	Block getBlockAt(Location location);

	Chunk getChunkAt(int x, int z);

	boolean isChunkLoaded(int x, int z);

	List<Entity> getEntities();

	/** The entities whose position lies within x, y and z of the location. */
	List<Entity> getNearbyEntities(Location location, double x, double y, double z);

	Item dropItem(Location location, ItemStack item);

	/** Spawns an entity of the class (an armor stand) at the location. */
	<T extends Entity> T spawn(Location location, Class<T> clazz);

	FallingBlock spawnFallingBlock(Location location, Material material, byte data);

	RayTraceResult rayTrace(Location start, Vector direction, double maxDistance, FluidCollisionMode fluidCollisionMode,
			boolean ignorePassableBlocks, double raySize, Predicate<Entity> filter);

	boolean createExplosion(Location location, float power);

	boolean createExplosion(double x, double y, double z, float power);

	void playSound(Location location, Sound sound, float volume, float pitch);

	<T> void playEffect(Location location, Effect effect, T data);

	void spawnParticle(Particle particle, Location location, int count);

	<T> void spawnParticle(Particle particle, Location location, int count, T data);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);

	<T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data);

	<T> void spawnParticle(Particle particle, double x, double y, double z, int count, T data);

	void spawnParticle(Particle particle, double x, double y, double z, int count);
}
