/*
 * Runs timed supply drops. The constructor starts a repeating task that picks a random drop point
 * and calls SpawnDropCrate, which announces the drop, draws a marker ring and, after five minutes,
 * starts a beam and landing sequence. The shared flag Variables.DROPCRATEACTIVE ties the tasks
 * together: SpawnDropCrate sets it, the first landing run clears it, and the ring, beam and later
 * landing runs stop or skip once it is false. spawnDropCrate, which differs from SpawnDropCrate
 * only in letter case, places and fills the chest and removes it later.
 */
package me.Math0424.Withered.Handlers;

import java.util.ArrayList;
import java.util.Random;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.ChestItem;
import me.Math0424.Withered.Util.Write;
import me.Math0424.Withered.Variables;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class DropCrateHandler {

    Main main = Main.plugin;

    public DropCrateHandler(){
        // The first run and each repeat come DROPCRATESPAWNTIME minutes apart, so a value of 30
        // gives 36000 ticks. A run with no drop points does nothing, and one with too few players
        // in the world only logs to the console.
        new BukkitRunnable() {
            @Override
            public void run() {
                if(!Variables.DROPCRATECOORDS.isEmpty()){
                    if(Variables.MINAMOUNTOFPLAYERSTODROP <= Variables.WORLD.getPlayers().size()) {
                        Location loc = Variables.DROPCRATECOORDS.get(new Random().nextInt(Variables.DROPCRATECOORDS.size()));
                        // The chosen point is stored in CURRENTDROPCRATELOCATION, which both
                        // SpawnDropCrate and spawnDropCrate read.
                        Variables.CURRENTDROPCRATELOCATION = loc;
                        SpawnDropCrate();
                    }else{
                        Write.toConsole(ChatColor.RED + "not enough players to drop DropCrate");
                    }
                }
            }
        }.runTaskTimer(main, Variables.DROPCRATESPAWNTIME *20*60, Variables.DROPCRATESPAWNTIME * 20 * 60);
    }

    public void SpawnDropCrate() {
        Location loc = Variables.CURRENTDROPCRATELOCATION;
        for (Player p : Variables.WORLD.getPlayers()){
            p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
            p.sendMessage(ChatColor.LIGHT_PURPLE+ "A drop crate will drop at " + loc.getBlockX()+", "+loc.getBlockY()+", "+loc.getBlockZ() + " in the next 5 minutes");
            p.sendMessage(ChatColor.LIGHT_PURPLE+ "follow your compass or use the coordinates");
        }

        Variables.USEMANTRACKER = false;
        // DROPCRATEACTIVE must be true before the tasks below run, since they stop as soon as it
        // reads false.
        Variables.DROPCRATEACTIVE = true;

        new BukkitRunnable() {
            @Override
            public void run() {
                // Every second, 100 points on a radius-5 ring plus the centre are drawn. The flag
                // is checked after drawing, so one last ring appears after landing.
                for(Location point : getCircle(loc, 5 , 100)){
                    point.getWorld().spawnParticle(Particle.REDSTONE, point.getX(), point.getY() + 0.1, point.getZ(), 1, new Particle.DustOptions(Color.PURPLE, 1));
                }
                loc.getWorld().spawnParticle(Particle.REDSTONE, loc.getX(), loc.getY() + 0.1, loc.getZ(), 1, new Particle.DustOptions(Color.PURPLE, 1));
                if(!Variables.DROPCRATEACTIVE){
                    this.cancel();
                }
            }
        }.runTaskTimer(main, 0, 20);

        // Starts 6000 ticks (five minutes) after the announcement and then repeats every 5 ticks,
        // drawing a red column from the crate's block height up to 254.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (int i = Variables.CURRENTDROPCRATELOCATION.getBlockY(); i < 255; i++) {
                    loc.getWorld().spawnParticle(Particle.REDSTONE, loc.getX(), i, loc.getZ(), 1, new Particle.DustOptions(Color.RED, 3));
                }
                loc.getWorld().playSound(loc, Sound.ENTITY_ARROW_HIT_PLAYER, 2, 2);
                // Each beam run queues a landing task 100 ticks later, so about 20 are queued
                // before the first one fires. That first one clears the flag, and the rest return
                // at once.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        if (!Variables.DROPCRATEACTIVE) {
                            return;
                        }
                        Variables.DROPCRATEACTIVE = false;
                        for (Player p : Variables.WORLD.getPlayers()) {
                            p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
                            p.sendMessage(ChatColor.LIGHT_PURPLE + "The DropCrate has landed!");
                        }
                        loc.getWorld().playSound(loc, Sound.ENTITY_GENERIC_EXPLODE, 4, .5f);
                        for (int i = 1; i <= 20; i++) {
                            loc.getWorld().spawnParticle(Particle.EXPLOSION_HUGE, loc.getX(), loc.getY() + 1, loc.getZ(), 1);
                        }
                        // Entities within a 5-block box around the crate are pushed away: the unit
                        // direction from the crate times 2, plus 1.5 upward, so an entity due east
                        // gets a velocity of (2, 1.5, 0).
                        for (Entity e : loc.getWorld().getNearbyEntities(loc, 5, 5, 5)) {
                        Vector direction = e.getLocation().toVector().subtract(loc.toVector()).normalize();
                        e.setVelocity(direction.multiply(2).add(new Vector(0, 1.5, 0)));
                        }
                        // Called only after the flag is cleared, so it runs once per drop.
                        spawnDropCrate();
                    }
                }.runTaskLater(main, 100);
                // The beam keeps repeating until a landing run has cleared the flag.
                if (!Variables.DROPCRATEACTIVE) {
                    this.cancel();
                }
            }
        }.runTaskTimer(main, 20 * 60 * 5, 5);
    }

    /**
     * Places a chest at the stored drop point, fills it, and sets the block back to air 2000 ticks
     * (100 seconds) later, whether or not it was looted.
     */
    public void spawnDropCrate() {
        Location loc = Variables.CURRENTDROPCRATELOCATION;
        Block b = loc.getBlock();
        b.setType(Material.CHEST);
        populateDropCrate((Chest) b.getState());
        new BukkitRunnable() {
            @Override
            public void run() {
                b.setType(Material.AIR);
            }
        }.runTaskLater(main, 20 * 100);

    }

    /**
     * Runs two full passes over the loot list into one cleared chest, so an entry can be placed
     * twice and later placements can overwrite earlier slots. In a 27-slot chest, each pass stops
     * after the 29th placement.
     */
    void populateDropCrate(Chest chest) {
        chest.getBlockInventory().clear();
        Inventory inventory = chest.getBlockInventory();
        int added = 0;
        for (ChestItem chestItem : Variables.ALLLOOT) {
            // Rolls 1 to 100 here, unlike the 1 to 100000 scale in ChestHandler: an advanced
            // chance of 40 passes 40% of the time, and 100 or more always passes.
            if ((new Random().nextInt(100) + 1) > chestItem.getAdvacnedChance()) {
                continue;
            }
            // Stack size is 1 to getAmount, as in ChestHandler; an amount of zero or less makes
            // nextInt throw.
            chestItem.getItem().setAmount(chestItem.getAmount() - (new Random().nextInt(chestItem.getAmount())));
            inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), chestItem.getItem());
            if (added++ > inventory.getSize()) {
                break;
            }
        }
        // The counter is reset so that the second pass gets its own limit.
        added = 0;
        for (ChestItem chestItem : Variables.ALLLOOT) {
            if ((new Random().nextInt(100) + 1) > chestItem.getAdvacnedChance()) {
                continue;
            }
            chestItem.getItem().setAmount(chestItem.getAmount() - (new Random().nextInt(chestItem.getAmount())));
            inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), chestItem.getItem());
            if (added++ > inventory.getSize()) {
                break;
            }
        }

    }

    /**
     * Returns amount points evenly spaced at the centre's height. With 100 points each step is
     * 2π/100, about 3.6 degrees, and point 0 lies radius blocks along +x. An amount of zero
     * returns an empty list.
     */
    public ArrayList<Location> getCircle(Location center, double radius, int amount) {
        World world = center.getWorld();
        double increment = (2 * Math.PI) / amount;
        ArrayList<Location> locations = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            double angle = i * increment;
            double x = center.getX() + (radius * Math.cos(angle));
            double z = center.getZ() + (radius * Math.sin(angle));
            locations.add(new Location(world, x, center.getY(), z));
        }
        return locations;
    }
}
