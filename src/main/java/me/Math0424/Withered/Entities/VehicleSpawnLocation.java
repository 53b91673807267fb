package me.Math0424.Withered.Entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * Every instance built through the location constructor or deserialize is added to the static
 * spawnPoints list.
 */
public class VehicleSpawnLocation implements ConfigurationSerializable {

    public static ArrayList<VehicleSpawnLocation> spawnPoints = new ArrayList<>();
    private Location loc;
    private Integer radius;

    public VehicleSpawnLocation(Location loc, Integer radius) {
        this.loc = loc;
        this.radius = radius;
        spawnPoints.add(this);
    }

    public Integer getRadius() {
        return radius;
    }

    public Location getLocation() {
        return loc;
    }

    /**
     * Does not register itself; deserialize does. A wrongly typed value is logged and leaves the
     * fields null.
     */
    public VehicleSpawnLocation(Map<String, Object> map) {
        try {
            this.loc = (Location) map.get("loc");
            this.radius = (Integer) map.get("radius");
        } catch (Exception e) {
            WitheredUtil.info(ChatColor.RED + "Failed to load a spawn location");
            e.printStackTrace();
        }

    }

    public static VehicleSpawnLocation deserialize(Map<String, Object> map) {
        VehicleSpawnLocation loc = new VehicleSpawnLocation(map);
        spawnPoints.add(loc);
        return loc;
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> map = new HashMap<>();
        // Keys must match those read back in the map constructor.
        map.put("loc", loc);
        map.put("radius", radius);
        return map;
    }
}
