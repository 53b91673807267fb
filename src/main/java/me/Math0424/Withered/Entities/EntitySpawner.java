package me.Math0424.Withered.Entities;

import java.util.ArrayList;
import java.util.Random;

import me.Math0424.Withered.Main;

import net.minecraft.server.v1_14_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Spawns vehicles at the vehicle spawn points. The list is VehicleSpawnLocation.spawnPoints
 * itself, so a point is listed once, whether set by command or loaded from generalData.
 */
public class EntitySpawner {

	public static ArrayList<VehicleSpawnLocation> spawnPoints = VehicleSpawnLocation.spawnPoints;

	/**
	 * Once a minute, each point with no vehicle within its radius spawns one there: a cow truck,
	 * else a pig car, else a wolf ATV, each by its chance in percent.
	 */
	public void startTimers() {
		Random random = new Random();
		new BukkitRunnable() {
			@Override
			public void run() {
				for (VehicleSpawnLocation s : spawnPoints) {
					Location loc = s.getLocation();
					boolean hasVehicle = false;
					for (Entity e : loc.getWorld().getNearbyEntities(loc, s.getRadius(), s.getRadius(), s.getRadius())) {
						String id = e.getUniqueId().toString();
						hasVehicle |= MobHandler.cowTruck.containsKey(id) || MobHandler.pigCar.contains(id) || MobHandler.wolfATV.contains(id);
					}
					if (hasVehicle) {
						continue;
					}
					World world = ((CraftWorld) loc.getWorld()).getHandle();
					if (random.nextInt(100) < s.getCowChance()) {
						new CowTruck(null, world).spawn(world, loc);
					} else if (random.nextInt(100) < s.getPigChance()) {
						new PigCar(null, world).spawn(world, loc);
					} else if (random.nextInt(100) < s.getWolfChance()) {
						new WolfATV(null, world).spawn(world, loc);
					}
				}
			}
		}.runTaskTimer(Main.getPlugin(), 1200, 1200);
	}
}
