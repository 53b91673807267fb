/*
 * Manages loot chests. Operators register or unregister locations by placing or breaking chests,
 * two repeating tasks refill a random registered chest, and two fill methods roll each loot entry
 * into random slots. Trapped chests make up the normal list and plain chests the advanced list.
 * Both lists live in Variables and are written with Variables.saveChests after every change. A
 * newly registered chest is filled at once; the timers started by spawnNormalChest and
 * spawnAdvancedChest then refill one chest per interval.
 */
package me.Math0424.Withered.Handlers;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.Random;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.ChestItem;
import me.Math0424.Withered.Variables;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class ChestHandler {

    Main main = Main.plugin;

    /**
     * Loot chest edits are allowed only when the player is an operator, in creative mode and
     * sneaking, all at once; otherwise breaking or placing chests leaves the lists alone.
     */
    boolean canIInteract(Player p) {
        if (p.isOp() && p.getGameMode() == GameMode.CREATIVE && p.isSneaking()) {
            return true;
        }
        return false;
    }

    public void chestRemover(BlockBreakEvent e) {
        Player p = e.getPlayer();
        // The block type decides which list is checked: a trapped chest is looked up only in the
        // normal list and a chest only in the advanced list. Breaking a plain chest at a
        // normal-list location therefore removes nothing.
        if (e.getBlock().getType() == Material.TRAPPED_CHEST && canIInteract(p) && Variables.NORMALCHESTS.contains(e.getBlock().getLocation())) {
            Variables.NORMALCHESTS.remove(e.getBlock().getLocation());
            p.sendMessage("Normal lootChest removed at : " + e.getBlock().getLocation().getX() + ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
            Variables.saveChests();
        }
        if (e.getBlock().getType() == Material.CHEST && canIInteract(p) && Variables.ADVANCEDCHESTS.contains(e.getBlock().getLocation())) {
            Variables.ADVANCEDCHESTS.remove(e.getBlock().getLocation());
            p.sendMessage(ChatColor.GREEN + "Advanced lootChest removed at : " + e.getBlock().getLocation().getX() + ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
            Variables.saveChests();
        }
    }

    public void chestPlacer(BlockPlaceEvent e) {
        Player p = e.getPlayer();
        if (e.getBlockPlaced().getType() == Material.TRAPPED_CHEST && canIInteract(p)) {
            // Both lists are checked so a location belongs to at most one of them; a duplicate
            // placement is cancelled.
            if (Variables.NORMALCHESTS.contains(e.getBlock().getLocation()) || Variables.ADVANCEDCHESTS.contains(e.getBlock().getLocation())) {
                p.sendMessage("A loot chest has already been placed here!");
                e.setCancelled(true);
            } else {
                Variables.NORMALCHESTS.add(e.getBlock().getLocation());
                p.sendMessage("Loot Placed at : " + e.getBlock().getLocation().getX() + ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
                // The chest is filled at once so a new loot chest does not stay empty until the
                // next timer run.
                populateNormalChest((Chest) e.getBlock().getState());
                Variables.saveChests();
            }
        }
        if (e.getBlockPlaced().getType() == Material.CHEST && canIInteract(p)) {
            if (Variables.ADVANCEDCHESTS.contains(e.getBlock().getLocation()) || Variables.NORMALCHESTS.contains(e.getBlock().getLocation())) {
                p.sendMessage("A loot chest has already been placed here!");
                e.setCancelled(true);
            } else {
                Variables.ADVANCEDCHESTS.add(e.getBlock().getLocation());
                p.sendMessage(ChatColor.GREEN + "Advanced Loot Placed at : " + e.getBlock().getLocation().getX() + ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
                populateAdvancedChest((Chest) e.getBlock().getState());
                Variables.saveChests();
            }
        }
    }

    public void spawnNormalChest() {
        // Runs first after one tick and then every NORMALCHESTREFILL seconds (a value of 300 gives
        // a 6000-tick period); each run refills one randomly chosen location.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!Variables.NORMALCHESTS.isEmpty()) {
                    Location location = Variables.NORMALCHESTS.get(ThreadLocalRandom.current().nextInt(Variables.NORMALCHESTS.size()));
                    // A missing or replaced block is turned back into a trapped chest so the Chest
                    // cast below succeeds.
                    if (Variables.WORLD.getBlockAt(location).getType() != Material.TRAPPED_CHEST) {
                        Variables.WORLD.getBlockAt(location).setType(Material.TRAPPED_CHEST);
                    }
                    Chest chest = (Chest) Variables.WORLD.getBlockAt(location).getState();
                    // A chest that someone has open is skipped for this run rather than cleared
                    // while they view it.
                    if(chest.getInventory().getViewers().isEmpty()){
                        populateNormalChest(chest);
                    }
                }
            }
        }.runTaskTimer(main, 1, Variables.NORMALCHESTREFILL * 20);

    }

    public void spawnAdvancedChest() {
        new BukkitRunnable() {
            @Override
            public void run() {
                // Same cycle as spawnNormalChest, but with plain chests, the advanced list and
                // ADVANCEDCHESTREFILL.
                if (!Variables.ADVANCEDCHESTS.isEmpty()) {
                    Location location = Variables.ADVANCEDCHESTS.get(ThreadLocalRandom.current().nextInt(Variables.ADVANCEDCHESTS.size()));
                    if (Variables.WORLD.getBlockAt(location).getType() != Material.CHEST) {
                        Variables.WORLD.getBlockAt(location).setType(Material.CHEST);
                    }
                    Chest chest = (Chest) Variables.WORLD.getBlockAt(location).getState();
                    if(chest.getInventory().getViewers().isEmpty()){
                        populateAdvancedChest(chest);
                    }
                }
            }
        }.runTaskTimer(main, 1, Variables.ADVANCEDCHESTREFILL * 20);
    }

    /**
     * Clears the chest, then gives every loot entry one roll. Entries that pass go into a random
     * slot, which may overwrite an earlier entry's slot.
     */
    void populateNormalChest(Chest chest) {
        chest.getBlockInventory().clear();
        Inventory inventory = chest.getBlockInventory();
        int added = 0;
        for (ChestItem chestItem : Variables.ALLLOOT) {
            // Rolls 1 to 100000 inclusive, so getChance is read per hundred thousand: a chance of
            // 5000 passes 5% of the time, and 100000 or more always passes.
            int roll = (new Random().nextInt(100000) + 1);
            if (roll > chestItem.getChance()) {
                continue;
            }
            // The stack size becomes 1 to getAmount: with an amount of 4, nextInt gives 0 to 3 and
            // the result is 4 down to 1. An amount of zero or less makes nextInt throw.
            chestItem.getItem().setAmount(chestItem.getAmount() - (new Random().nextInt(chestItem.getAmount())));
            inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), chestItem.getItem());
            // The count is compared before it is incremented, so with a 27-slot inventory the loop
            // stops after the 29th placed entry.
            if (added++ > inventory.getSize()) {
                break;
            }
        }
    }

    void populateAdvancedChest(Chest chest) {
        chest.getBlockInventory().clear();
        Inventory inventory = chest.getBlockInventory();
        int added = 0;
        for (ChestItem chestItem : Variables.ALLLOOT) {
            int roll = (new Random().nextInt(100000) + 1);
            // Advanced chests use getAdvacnedChance on the same 1 to 100000 scale; otherwise the
            // fill matches populateNormalChest.
            if (roll > chestItem.getAdvacnedChance()) {
                continue;
            }
            chestItem.getItem().setAmount(chestItem.getAmount() - (new Random().nextInt(chestItem.getAmount())));
            inventory.setItem(new Random().nextInt(chest.getBlockInventory().getSize()), chestItem.getItem());
            if (added++ > inventory.getSize()) {
                break;
            }
        }
    }

}
