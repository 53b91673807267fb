/*
 * Keeps the shopkeeper and three vehicle mobs, known by their custom names, across chunk unloads
 * and loads. On unload it records each mob's health and name under its UUID in the shared
 * Variables.CUSTOMENTLISTS and saves through Variables.saveEnts and ConfigManager.save. On load it
 * removes each matching Bukkit entity and spawns a new instance of the matching custom class at
 * the same position and facing, using the recorded health or a fixed default. The chunk methods
 * take their event objects as arguments, and injectNewEntityTypes registers a custom class under a
 * new entity name.
 */
package me.Math0424.Withered.EntityUtil;

import com.mojang.datafixers.types.Type;

import java.util.Map;
import java.util.function.Function;

import me.Math0424.Withered.ConfigManager;
import me.Math0424.Withered.Variables;
import me.Math0424.Withered.Vehicles.CowTruck;
import me.Math0424.Withered.Vehicles.PigCar;
import me.Math0424.Withered.Vehicles.Shopkeeper;
import me.Math0424.Withered.Vehicles.WolfATV;

import net.minecraft.server.v1_13_R2.DataConverterRegistry;
import net.minecraft.server.v1_13_R2.DataConverterTypes;
import net.minecraft.server.v1_13_R2.Entity;
import net.minecraft.server.v1_13_R2.EntityTypes;
import net.minecraft.server.v1_13_R2.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

public class MobHandler {

	/**
	 * One ConfigManager per handler; save is called after every change to the entity map.
	 */
	public ConfigManager cm = new ConfigManager();
	
	// registers a custom entity type that reuses the data fixer type of an existing one
	public void injectNewEntityTypes(String name, String extend_from, Class<? extends Entity> clazz, Function<? super World, ? extends Entity> function) {
		Map<Object, Type<?>> dataTypes = DataConverterRegistry.a().getSchema(15190).findChoiceType(DataConverterTypes.n).types();
		// With name "pigcar" and extend_from "pig", the key minecraft:pigcar gets the same value
		// already stored under minecraft:pig.
		dataTypes.put("minecraft:" + name, dataTypes.get("minecraft:" + extend_from));
		EntityTypes.a(name, EntityTypes.a.a(clazz, function));
	}

	public void chunkUnload(ChunkUnloadEvent e) {
		if (e.getChunk().getEntities() == null) {
			return;
		} else {
			for (org.bukkit.entity.Entity ent : e.getChunk().getEntities()) {
				// Unnamed entities are skipped, so the name checks below never see null.
				if (ent.getCustomName() == null) {
					continue;
				}
	
				if (ent.getCustomName().equalsIgnoreCase("shopkeeper") || ent.getCustomName().equalsIgnoreCase("pigcar") || ent.getCustomName().equalsIgnoreCase("cowtruck") || ent.getCustomName().equalsIgnoreCase("wolfatv")) {
					// The entity is cast to LivingEntity to read its health; for example, a pigcar
					// at 7 health is stored as its UUID string mapped to health 7 and name
					// "pigcar".
					Variables.CUSTOMENTLISTS.put(ent.getUniqueId().toString(), new Data(((LivingEntity) ent).getHealth(), ent.getCustomName()));
					// Saving happens once per matching entity, so a chunk holding three vehicles
					// writes both stores three times.
					Variables.saveEnts();
					cm.save();
				}
			}
		}
	}
	
	public void chunkLoad(ChunkLoadEvent e) {
		if (e.getChunk().getEntities() == null) {
			return;
		} else {
			for (org.bukkit.entity.Entity ent : e.getChunk().getEntities()) {
				// A stored record takes priority over the name-only defaults handled in the else
				// branch.
				if (Variables.CUSTOMENTLISTS.containsKey(ent.getUniqueId().toString())) {
					Location loc = ent.getLocation();
	
					((LivingEntity)ent).remove();
					Data data = Variables.CUSTOMENTLISTS.get(ent.getUniqueId().toString());
					
					// The shopkeeper is respawned without its recorded health; only the three
					// vehicles get it back.
					if (ent.getCustomName().equalsIgnoreCase("shopkeeper")) {
						Shopkeeper s = new Shopkeeper(((CraftWorld) ent.getWorld()).getHandle());
						s.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(s);
					} else if (ent.getCustomName().equalsIgnoreCase("pigcar")) {
						PigCar vehicle = new PigCar(((CraftWorld) ent.getWorld()).getHandle());
						// The recorded health is cast to float because the NMS setHealth takes a
						// float.
						vehicle.setHealth((float) data.getHealth());
						vehicle.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(vehicle);
					} else if (ent.getCustomName().equalsIgnoreCase("cowtruck")) {
						CowTruck vehicle = new CowTruck(((CraftWorld) ent.getWorld()).getHandle());
						vehicle.setHealth((float) data.getHealth());
						vehicle.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(vehicle);
					} else if (ent.getCustomName().equalsIgnoreCase("wolfatv")) {
						WolfATV vehicle = new WolfATV(((CraftWorld) ent.getWorld()).getHandle());
						vehicle.setHealth((float) data.getHealth());
						vehicle.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(vehicle);
					}
					
					// Each record is used by only one load; it is then removed and the change is
					// saved.
					Variables.CUSTOMENTLISTS.remove(ent.getUniqueId().toString());
					Variables.saveEnts();
					cm.save();
					
	
				} else if (ent.getCustomName() != null) {
					if (ent.getCustomName().equalsIgnoreCase("shopkeeper")) {
						Location loc = ent.getLocation();
	
						((LivingEntity)ent).remove();
						Shopkeeper s = new Shopkeeper(((CraftWorld) ent.getWorld()).getHandle());
						s.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(s);
	
					} else if (ent.getCustomName().equalsIgnoreCase("pigcar")) {
						Location loc = ent.getLocation();
	
						((LivingEntity)ent).remove();
						PigCar vehicle = new PigCar(((CraftWorld) ent.getWorld()).getHandle());
						vehicle.setHealth(15);
						vehicle.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(vehicle);
					} else if (ent.getCustomName().equalsIgnoreCase("cowtruck")) {
						Location loc = ent.getLocation();
	
						((LivingEntity)ent).remove();
						CowTruck vehicle = new CowTruck(((CraftWorld) ent.getWorld()).getHandle());
						vehicle.setHealth(20);
						vehicle.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(vehicle);
					} else if (ent.getCustomName().equalsIgnoreCase("wolfatv")) {
						Location loc = ent.getLocation();
	
						((LivingEntity)ent).remove();
						WolfATV vehicle = new WolfATV(((CraftWorld) ent.getWorld()).getHandle());
						vehicle.setHealth(10);
						vehicle.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(vehicle);
					}
	
				}
			}
		}
	}

}
