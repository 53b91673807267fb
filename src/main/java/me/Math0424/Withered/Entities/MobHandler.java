package me.Math0424.Withered.Entities;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.server.v1_14_R1.EntityLiving;
import net.minecraft.server.v1_14_R1.EntityTypes;
import net.minecraft.server.v1_14_R1.NBTTagCompound;
import net.minecraft.server.v1_14_R1.World;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.Inventory;

/**
 * Keeps the vehicles and shopkeepers, by UUID string, across chunk loads and restarts. The server
 * saves them as the plain animal or villager they are built on and loads them back as one; each
 * one listed here is then replaced by its own kind, with the same UUID, place and health.
 */
public class MobHandler {

	/** The cow trucks and their storage. */
	public static HashMap<String, Inventory> cowTruck = new HashMap<>();
	public static ArrayList<String> pigCar = new ArrayList<>();
	public static ArrayList<String> shopkeeper = new ArrayList<>();
	public static ArrayList<String> wolfATV = new ArrayList<>();

	/** Registers name as an entity type of the server, saved and loaded like from. */
	public void injectNewEntityTypes(String name, String from) {
		EntityTypes.a(name, EntityTypes.a(from));
	}

	/** Replaces the listed entities of every world that the server loaded before the plug-in started. */
	public void respawnAllEntities() {
		for (org.bukkit.World w : Bukkit.getWorlds()) {
			for (Entity e : w.getEntities()) {
				respawn(e);
			}
		}
	}

	public void chunkLoad(ChunkLoadEvent e) {
		for (Entity ent : e.getChunk().getEntities()) {
			respawn(ent);
		}
	}

	/**
	 * A listed entity that is not yet of its own kind is removed and built again as its kind from
	 * what it was saved with.
	 */
	private void respawn(Entity ent) {
		net.minecraft.server.v1_14_R1.Entity old = ((CraftEntity) ent).getHandle();
		World world = old.getWorld();
		String id = ent.getUniqueId().toString();
		EntityLiving custom;
		if (cowTruck.containsKey(id) && !(old instanceof CowTruck)) {
			custom = new CowTruck(null, world);
		} else if (pigCar.contains(id) && !(old instanceof PigCar)) {
			custom = new PigCar(null, world);
		} else if (wolfATV.contains(id) && !(old instanceof WolfATV)) {
			custom = new WolfATV(null, world);
		} else if (shopkeeper.contains(id) && !(old instanceof Shopkeeper)) {
			custom = new Shopkeeper(null, world);
		} else {
			return;
		}
		NBTTagCompound tag = old.save(new NBTTagCompound());
		ent.remove();
		custom.f(tag);
		world.getWorld().getHandle().addEntity(custom);
	}
}
