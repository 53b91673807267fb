/*
 * A healing station: an invisible armor stand wearing a redstone block that heals players within
 * range. `deploy` spawns the stand, adds the station to `DeployableListeners`, saves, and starts a
 * task that runs every tick. That task first plays a growing-sphere animation, then pulses a
 * sphere and heals players, spending 5 health per heal. It removes the station once health reaches
 * 0 or the stand is gone. `emp` pauses the task for 600 ticks.
 */
package me.Math0424.Withered.Deployables.Types;

import java.util.List;
import java.util.Map;

import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Deployables.Deployable;
import me.Math0424.Withered.Deployables.DeployableListeners;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Util.WitheredUtil;
import me.Math0424.Withered.Inventory.InventoryHandler;
import me.Math0424.Withered.Main;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class HealDeployable extends DeployableAbstract {

    /**
     * Points at the station itself so the anonymous runnable can remove it; inside `run`, `this`
     * is the runnable.
     */
    HealDeployable station = this;

    @Override
    public void deploy(String player, Location loc, double range, double health, String type) {
        this.player = player;
        this.loc = loc;
        this.range = range;
        this.health = health;
        this.originalHealth = health;
        this.type = type;
        // The chunk is loaded before searching for and spawning entities there.
        loc.getChunk().load();
        // Clears armor stands within one block first, so a reload at the same spot does not leave
        // the old stand behind.
        for (Entity e : loc.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
            if (e instanceof ArmorStand) {
                e.remove();
            }
        }
        base = loc.getWorld().spawn(loc, ArmorStand.class);
        base.setGravity(false);
        base.setVisible(false);
        base.setBasePlate(false);
        base.setHelmet(new ItemStack(Material.REDSTONE_BLOCK));
        baseUuid = base.getUniqueId().toString();
        loc.getWorld().playSound(loc, Sound.BLOCK_BEACON_ACTIVATE, 3, 1);
        DeployableListeners.getDeployables().add(this);
        // Saved after the station is added, so the save includes it.
        SaveFiles.saveDeployableData();
        startDeployTick();
    }

    /**
     * Used when saved data is loaded; `deploy` runs in full again, spawning a fresh stand, saving
     * and restarting the task.
     */
    public static HealDeployable deserialize(Map<String, Object> map) {
        HealDeployable deployable = new HealDeployable();
        deployable.deploy((String) map.get("player"), (Location) map.get("location"), (Double)map.get("range"), (Double)map.get("health"), (String)map.get("type"));
        return deployable;
    }

    public void startDeployTick() {
        // Fixed pulse sphere of radius `range`, computed once for the station's lifetime.
        List<Location> sphere = WitheredUtil.generateParticleSphere(this.loc, ((int)this.range) * 2, this.range);
        new BukkitRunnable() {
            int ticksAlive = 0;
            public void run() {
                // While EMP is on or a nearby chunk is unloaded, the early return skips the
                // counter and the health checks, so all timing pauses.
                if (emp || WitheredUtil.isNearabyChunkUnLoaded(loc)) { return; }
                // Animation phase: with range 10 it lasts through tick 99, drawing on even ticks a
                // sphere of radius ticksAlive/range that grows from 0 to 9.8.
                if (ticksAlive % 2 == 0 && ticksAlive < range * range) {
                    for (Location loc : WitheredUtil.generateParticleSphere(HealDeployable.this.loc, ((int)range), (ticksAlive/(range))))
                    {
                        loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.WHITE, 1));
                    }
                } else if (ticksAlive % 10 == 0) {
                    // Above a quarter of the starting health the pulse is maroon, otherwise a
                    // smaller red; e.g. starting at 100, health 30 is maroon and 25 is red.
                    if (originalHealth*0.25 < health) {
                        for (Location loc : sphere)
                        {
                            loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.MAROON, 1));
                        }
                    } else {
                        for (Location loc : sphere)
                        {
                            loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.RED, 0.5f));
                        }
                    }
                    // Healing starts only strictly after range² ticks, e.g. tick 110 for range 10.
                    if (ticksAlive > range * range) {
                        if (ticksAlive % 10 == 0) {
                            for (Player p : loc.getWorld().getPlayers()) {
                                // Only living players in the same world, within range and below 15
                                // health are healed.
                                if (p.getLocation().distance(loc) <= range && p.getHealth() < 15 && !p.isDead()) {
                                    WitheredUtil.drawLine(p.getLocation().add(0, 0.5, 0), loc.clone().add(0, 1.5, 0), Particle.HEART);
                                    p.setHealth(p.getHealth()+5);
                                    // Each heal costs the station 5 health and calls `attacked`,
                                    // so a station in use cannot be picked up until 30 seconds
                                    // after its last heal.
                                    health -= 5;
                                    attacked();
                                }
                            }
                        }
                    }
                }

                // Checked after healing, so the heal that drains the station also destroys it in
                // the same tick.
                if (health <= 0) {
                    DeployableListeners.getDeployables().remove(station);
                    SaveFiles.saveDeployableData();
                    base.remove();
                    loc.getWorld().playSound(loc, Sound.BLOCK_ANVIL_LAND,10, 1);
                    this.cancel();
                    return;
                }
                // The stand was removed elsewhere, for example by `unDeploy`, so the task stops
                // and drops the station.
                if (base.isDead()) {
                    DeployableListeners.getDeployables().remove(station);
                    SaveFiles.saveDeployableData();
                    this.cancel();
                    return;
                }
                ticksAlive++;
            }
        }.runTaskTimer(Main.getPlugin(), 0 ,1);
    }

    @Override
    public void unDeploy(Player p) {
        // Pick-up is refused during EMP or while under attack.
        if (emp) {
            p.sendMessage(ChatColor.RED + Lang.DEPLOYABLEISEMP.toString());
            return;
        }
        if (underAttack) {
            p.sendMessage(ChatColor.RED + Lang.DEPLOYABLEUNDERATTACK.toString());
            return;
        }
        // Needs a free inventory slot; the returned item is looked up by the stored name.
        if (InventoryHandler.hasAvaliableSlot(p)) {
            base.remove();
            DeployableListeners.getDeployables().remove(this);
            SaveFiles.saveDeployableData();
            p.getWorld().playSound(loc, Sound.BLOCK_BEACON_DEACTIVATE, 3, 1);
            p.getInventory().addItem(Deployable.getByName(type).getItemStack());
        } else {
            p.sendMessage(ChatColor.RED + Lang.FULLINVENTORY.toString());
        }

    }

    @Override
    public void emp() {
        // A second EMP while one is active is ignored and does not extend it.
        if (emp) { return; }
        emp = true;
        new BukkitRunnable() {

            List<Location> sphere = WitheredUtil.generateParticleSphere(HealDeployable.this.loc, ((int)HealDeployable.this.range) * 2, HealDeployable.this.range);
            int ticksAlive = 0;

            public void run() {
                // Flashes a white sphere every 20 ticks; at tick 600 (30 seconds at 20 ticks per
                // second), `emp` clears and the main task resumes.
                if (ticksAlive % 20 == 0) {
                    for (Location loc : sphere)
                    {
                        loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.WHITE, 1));
                    }
                }
                if (ticksAlive == 600) {
                    emp = false;
                    this.cancel();
                    return;
                }
                ticksAlive++;
            }
        }.runTaskTimer(Main.getPlugin(), 0 ,1);
    }
}
