package me.Math0424.Withered.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;


import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

/**
 * Helpers shared by the weapons, deployables and listeners.
 */
public class WitheredUtil {

	/** A line on the server console. */
	public static void info(String message) {
		Logger.info(message);
	}

	public static ItemStack createItemStack(Material material) {
		return new ItemStack(material);
	}

	public static ItemStack createItemStack(String name, Material material) {
		return createItemStack(name, material, null);
	}

	public static ItemStack createItemStack(String name, Material material, List<String> lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	/** Same material and the same display name, ignoring case. */
	public static boolean isSimilarNameType(ItemStack a, ItemStack b) {
		return a != null && b != null && a.getType() == b.getType() && a.hasItemMeta() && b.hasItemMeta()
				&& a.getItemMeta().getDisplayName().equalsIgnoreCase(b.getItemMeta().getDisplayName());
	}

	public static String removeColorCodes(String s) {
		return ChatColor.stripColor(s);
	}

	/** Within the spawn's safe zone, as SpawnCheck measures it. */
	public static boolean isInSpawn(Location loc) {
		return !SpawnCheck.CheckSpawn(loc);
	}

	/** The same block of the same world. */
	public static boolean compare(Location a, Location b) {
		return a.getWorld() == b.getWorld() && a.getBlockX() == b.getBlockX() && a.getBlockY() == b.getBlockY() && a.getBlockZ() == b.getBlockZ();
	}

	/** A whole number from -max to max. */
	public static int randomPosNeg(int max) {
		return new Random().nextInt(2 * max + 1) - max;
	}

	/** A particle every quarter block from one location to the other. */
	public static void drawLine(Location from, Location to, Particle particle) {
		Vector step = to.toVector().subtract(from.toVector());
		double length = step.length();
		step.normalize().multiply(0.25);
		Location point = from.clone();
		for (double d = 0; d < length; d += 0.25) {
			from.getWorld().spawnParticle(particle, point, 1);
			point.add(step.getX(), step.getY(), step.getZ());
		}
	}

	public static void drawColoredLine(Location from, Location to, Color color) {
		Vector step = to.toVector().subtract(from.toVector());
		drawColoredLine(from, step, step.length(), color);
	}

	/** Coloured dust every quarter block along direction for length blocks. */
	public static void drawColoredLine(Location from, Vector direction, double length, Color color) {
		Vector step = direction.clone().normalize().multiply(0.25);
		Location point = from.clone();
		for (double d = 0; d < length; d += 0.25) {
			from.getWorld().spawnParticle(Particle.REDSTONE, point, 1, new Particle.DustOptions(color, 1));
			point.add(step.getX(), step.getY(), step.getZ());
		}
	}

	/** The blocks less than radius from the centre; hollow keeps only the outer layer. */
	public static List<Block> generateBlockSphere(Location center, int radius, boolean hollow) {
		List<Block> blocks = new ArrayList<>();
		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					double distance = Math.sqrt(x * x + y * y + z * z);
					if (distance < radius && !(hollow && distance < radius - 1)) {
						blocks.add(center.clone().add(x, y, z).getBlock());
					}
				}
			}
		}
		return blocks;
	}

	/** points by points locations spread over the sphere of that radius. */
	public static List<Location> generateParticleSphere(Location center, int points, double radius) {
		List<Location> locations = new ArrayList<>();
		for (int i = 0; i <= points; i++) {
			double pitch = Math.PI * i / Math.max(1, points);
			for (int j = 0; j < points; j++) {
				double yaw = 2 * Math.PI * j / points;
				locations.add(center.clone().add(radius * Math.sin(pitch) * Math.cos(yaw), radius * Math.cos(pitch), radius * Math.sin(pitch) * Math.sin(yaw)));
			}
		}
		return locations;
	}

	/** Whether a chunk next to or under the location is not loaded. */
	public static boolean isNearabyChunkUnLoaded(Location loc) {
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				if (!loc.getWorld().isChunkLoaded((loc.getBlockX() >> 4) + x, (loc.getBlockZ() >> 4) + z)) {
					return true;
				}
			}
		}
		return false;
	}
}
