/*
 * Shared state and contract for a placed deployable. Subclasses implement `deploy`, `unDeploy` and
 * `emp`, while this class holds the armor stand, owner, health, EMP flag and attack state.
 * `serialize` writes the player, type, range, location and health keys, which is the set
 * `HealDeployable.deserialize` reads back.
 */
package me.Math0424.Withered.Deployables.Types;

import java.util.HashMap;
import java.util.Map;

import me.Math0424.Withered.Main;

import org.bukkit.Location;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class DeployableAbstract implements ConfigurationSerializable {

    ArmorStand base;
    public String baseUuid;
    public double range;
    public double health;
    /**
     * Health at deploy time, kept so subclasses can compare the current health against it.
     */
    public double originalHealth;
    public String player;
    /**
     * Holds the deployable's name, which `DeployableType` passes as the last `deploy` argument and
     * which pick-up uses with `Deployable.getByName`.
     */
    public String type;
    public Location loc;
    public boolean emp = false;
    public boolean underAttack = false;
    /**
     * Number of `attacked` resets still pending; the flag clears only when it returns to 0.
     */
    int attacks;

    public abstract void deploy(String player, Location loc, double range, double health, String type);

    public abstract void unDeploy(Player p);

    public abstract void emp();

    /**
     * Marks the deployable as under attack for 600 ticks, which is 30 seconds at 20 ticks per
     * second. Each call schedules its own reset, and the last one to fire clears the flag.
     */
    public void attacked() {
        underAttack = true;
        attacks++;
        new BukkitRunnable() {
            public void run() {
                underAttack = --attacks > 0;
            }
        }.runTaskLater(Main.getPlugin(), 600);
    }

    /**
     * `originalHealth`, the EMP flag, the attack state and the stand UUID are not written, so a
     * reload restarts `originalHealth` at the saved health.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("player", player);
        map.put("type", type);
        map.put("range", range);
        map.put("location", loc);
        map.put("health", health);
        return map;
    }

    public ArmorStand getBase() {
        return base;
    }

    public String getBaseUuid() {
        return baseUuid;
    }

    public String getPlayer() {
        return player;
    }

    public Location getLoc() {
        return loc;
    }

    public boolean isEmp() {
        return emp;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

}
