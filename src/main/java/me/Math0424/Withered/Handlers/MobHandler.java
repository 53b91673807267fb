/*
 * Registers custom entity types and carries four named custom mobs (shopkeeper, pigcar, cowtruck
 * and wolfatv) across chunk unloads and loads. chunkUnload records each such entity's health and
 * name in Variables.CUSTOMENTLISTS under its UUID and saves the map. chunkLoad swaps each entity
 * with one of those names for a new instance of the matching custom class. It restores the
 * recorded health when the UUID was stored and uses a fixed value otherwise. Names match
 * regardless of case.
 */
package me.Math0424.Withered.Handlers;

import com.mojang.datafixers.types.Type;

import java.util.Map;
import java.util.function.Function;

import me.Math0424.Withered.EntityUtil.Data;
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
	 * Stores the map entry found under "minecraft:" plus extend_from under "minecraft:" plus name
	 * as well, so the new name shares it. It then registers name with clazz and function through
	 * EntityTypes. If extend_from is not a key, get returns null and null is stored.
	 */
	public void injectNewEntityTypes(String name, String extend_from,
			Class<? extends Entity> clazz, Function<? super World, ? extends Entity> function) {

		Map<Object, Type<?>> dataTypes = DataConverterRegistry.a().getSchema(15190)
				.findChoiceType(DataConverterTypes.n).types();
		dataTypes.put("minecraft:" + name, dataTypes.get("minecraft:" + extend_from));
		EntityTypes.a(name, EntityTypes.a.a(clazz, function));
	}
	
	public void chunkUnload(ChunkUnloadEvent e){
		if (e.getChunk().getEntities() == null) {
			return;
		}
		for (org.bukkit.entity.Entity ent : e.getChunk().getEntities()) {
			// Unnamed entities are skipped before the comparisons, because equalsIgnoreCase is
			// called on the name.
			if (ent.getCustomName() == null) {
				continue;
			}

			if (ent.getCustomName().equalsIgnoreCase("shopkeeper")) {
				// Health is read through a LivingEntity cast, so only living entities can carry
				// these names here. saveEnts runs once for each matching entity, so a chunk
				// holding three vehicles saves three times.
				Variables.CUSTOMENTLISTS.put(ent.getUniqueId().toString(),
						new Data(((LivingEntity) ent).getHealth(), ent.getCustomName()));
				Variables.saveEnts();
			} else if (ent.getCustomName().equalsIgnoreCase("pigcar")) {
				Variables.CUSTOMENTLISTS.put(ent.getUniqueId().toString(),
						new Data(((LivingEntity) ent).getHealth(), ent.getCustomName()));
				Variables.saveEnts();
			} else if (ent.getCustomName().equalsIgnoreCase("cowtruck")) {
				Variables.CUSTOMENTLISTS.put(ent.getUniqueId().toString(),
						new Data(((LivingEntity) ent).getHealth(), ent.getCustomName()));
				Variables.saveEnts();

			} else if (ent.getCustomName().equalsIgnoreCase("wolfatv")) {
				Variables.CUSTOMENTLISTS.put(ent.getUniqueId().toString(),
						new Data(((LivingEntity) ent).getHealth(), ent.getCustomName()));
				Variables.saveEnts();
			}
		}
	}
	public void chunkLoad(ChunkLoadEvent e){
		if (e.getChunk().getEntities() == null) {
			return;
		}
		for (org.bukkit.entity.Entity ent : e.getChunk().getEntities()) {
			if (Variables.CUSTOMENTLISTS.containsKey(ent.getUniqueId().toString())) {
				// The location is taken before removal, so the replacement appears with the same
				// position, yaw and pitch.
				Location loc = ent.getLocation();
				((LivingEntity) ent).remove();
				Data data = Variables.CUSTOMENTLISTS.get(ent.getUniqueId().toString());

				// The shopkeeper is respawned without the stored health; only the three vehicles
				// restore it. For example, a pigcar recorded at 7.5 comes back at 7.5f.
				if (ent.getCustomName().equalsIgnoreCase("shopkeeper")) {
					Shopkeeper s = new Shopkeeper(((CraftWorld) ent.getWorld()).getHandle());
					s.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
					((CraftWorld) ent.getWorld()).getHandle().addEntity(s);
				} else if (ent.getCustomName().equalsIgnoreCase("pigcar")) {
					PigCar vehicle = new PigCar(((CraftWorld) ent.getWorld()).getHandle());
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

				// The record is removed and the map is saved right after the replacement is added,
				// so each stored record is applied on one load only.
				Variables.CUSTOMENTLISTS.remove(ent.getUniqueId().toString());
				Variables.saveEnts();
			} else {
				if (ent.getCustomName() != null) {
					if (ent.getCustomName().equalsIgnoreCase("shopkeeper")) {
						Location loc = ent.getLocation();
						((LivingEntity) ent).remove();
						Shopkeeper s = new Shopkeeper(((CraftWorld) ent.getWorld()).getHandle());
						s.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(s);
					} else if (ent.getCustomName().equalsIgnoreCase("pigcar")) {
						Location loc = ent.getLocation();
						((LivingEntity) ent).remove();
						PigCar vehicle = new PigCar(((CraftWorld) ent.getWorld()).getHandle());
						// Vehicles with no record start at fixed health: pigcar 15, cowtruck 20
						// and wolfatv 10.
						vehicle.setHealth(15f);
						vehicle.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(vehicle);
					} else if (ent.getCustomName().equalsIgnoreCase("cowtruck")) {
						Location loc = ent.getLocation();
						((LivingEntity) ent).remove();
						CowTruck vehicle = new CowTruck(((CraftWorld) ent.getWorld()).getHandle());
						vehicle.setHealth(20f);
						vehicle.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(vehicle);
					} else if (ent.getCustomName().equalsIgnoreCase("wolfatv")) {
						Location loc = ent.getLocation();
						((LivingEntity) ent).remove();
						WolfATV vehicle = new WolfATV(((CraftWorld) ent.getWorld()).getHandle());
						vehicle.setHealth(10f);
						vehicle.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
						((CraftWorld) ent.getWorld()).getHandle().addEntity(vehicle);
					}
				}
			}
		}

	}

}
