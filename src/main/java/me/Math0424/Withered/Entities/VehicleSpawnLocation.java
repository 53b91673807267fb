/*
 * Holds one vehicle spawn point: a location, a radius and three spawn chances, written and read
 * through Bukkit configuration serialization. serialize writes a map under the keys loc, radius,
 * cowChance, pigChance and wolfChance, and the map constructor reads the same keys back, so
 * renaming a key on only one side breaks loading of saved data.
 */
package me.Math0424.Withered.Entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * Every instance built through deserialize is added to the static spawnPoints list; one built
 * through the location constructor is added by its caller.
 */
public class VehicleSpawnLocation implements ConfigurationSerializable {

    /**
     * Shared mutable registry; nothing here removes entries, so deserializing the same data twice
     * adds duplicates.
     */
    public static ArrayList<VehicleSpawnLocation> spawnPoints = new ArrayList<>();
    private Location loc;
    private Integer radius;
    /** The chances in percent that a cow truck, pig car or wolf ATV spawns here. */
    private Integer cowChance, pigChance, wolfChance;

    public VehicleSpawnLocation(Location loc, Integer radius, Integer cowChance, Integer pigChance, Integer wolfChance) {
        this.loc = loc;
        this.radius = radius;
        this.cowChance = cowChance;
        this.pigChance = pigChance;
        this.wolfChance = wolfChance;
    }

    public Integer getRadius() {
        return radius;
    }

    public Location getLocation() {
        return loc;
    }

    public Integer getCowChance() {
        return cowChance;
    }

    public Integer getPigChance() {
        return pigChance;
    }

    public Integer getWolfChance() {
        return wolfChance;
    }

    /**
     * A missing key leaves its field null; a value of the wrong type throws ClassCastException,
     * which is logged, leaving that field and the ones after it null.
     */
    public VehicleSpawnLocation(Map<String, Object> map) {
        try {
            this.loc = (Location) map.get("loc");
            this.radius = (Integer) map.get("radius");
            this.cowChance = (Integer) map.get("cowChance");
            this.pigChance = (Integer) map.get("pigChance");
            this.wolfChance = (Integer) map.get("wolfChance");
        } catch (Exception e) {
            WitheredUtil.info(ChatColor.RED + "Failed to load a spawn location");
            e.printStackTrace();
        }

    }

    public static VehicleSpawnLocation deserialize(Map<String, Object> map) {
        // The instance is registered even when loading failed in the constructor.
        VehicleSpawnLocation spawnPoint = new VehicleSpawnLocation(map);
        spawnPoints.add(spawnPoint);
        return spawnPoint;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new HashMap<>();
        map.put("loc", loc);
        map.put("radius", radius);
        map.put("cowChance", cowChance);
        map.put("pigChance", pigChance);
        map.put("wolfChance", wolfChance);
        return map;
    }
}
