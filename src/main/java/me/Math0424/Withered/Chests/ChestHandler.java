/*
 * Keeps the two lists of loot-chest locations in Variables and refills the chests at them. An
 * operator who is sneaking in creative mode adds or removes a location by placing or breaking a
 * block: a trapped chest for normal loot, or a plain chest for advanced loot. Each change is
 * written out through Variables.saveChests and then cm.save. spawnNormalChest and
 * advancedChestSpawn each start a repeating task. On each run the task picks one random stored
 * location, restores the chest block there and refills it from LootList.allLoot, rolling each
 * entry against its normal or advanced chance out of 100000.
 */
package me.Math0424.Withered.Chests;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.Random;

import me.Math0424.Withered.ConfigManager;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.Variables;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class ChestHandler {

    /**
     * Plugin instance read once, when the handler is built; it owns the refill tasks started
     * below.
     */
    Main main = Main.plugin;
    ConfigManager cm = new ConfigManager();

    /**
     * Acts only for an operator who is sneaking in creative mode; the event is never cancelled
     * here, so the block still breaks.
     */
    public void ChestRemover(BlockBreakEvent e) { // removes chest locations
        if (e == null) {
            return;
        }
        if (e.getBlock().getType() == Material.TRAPPED_CHEST && e.getPlayer().isOp() && e.getPlayer().isSneaking() && e.getPlayer().getGameMode() == GameMode.CREATIVE) {
            // Trapped chests map to the normal list; breaking one whose location is not stored
            // sends nothing and saves nothing.
            if (Variables.NORMALCHESTS.contains(e.getBlock().getLocation())) {
                Variables.NORMALCHESTS.remove(e.getBlock().getLocation());
                e.getPlayer().sendMessage("Loot Removed at : " + e.getBlock().getLocation().getX() + ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
                Variables.saveChests();
                cm.save();
            }
        }
        if (e.getBlock().getType() == Material.CHEST && e.getPlayer().isOp() && e.getPlayer().isSneaking() && e.getPlayer().getGameMode() == GameMode.CREATIVE) {
            if (Variables.ADVANCEDCHESTS.contains(e.getBlock().getLocation())) {
                Variables.ADVANCEDCHESTS.remove(e.getBlock().getLocation());
                e.getPlayer().sendMessage(ChatColor.GREEN + "Advanced Loot Removed at : " + e.getBlock().getLocation().getX() + ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
                Variables.saveChests();
                cm.save();
            }
        }
    }

    /**
     * Mirrors ChestRemover: a trapped chest registers a normal location and a plain chest an
     * advanced one.
     */
    public void ChestPlacer(BlockPlaceEvent e) { // places chest locations
        if (e == null) {
            return;
        }
        if (e.getBlockPlaced().getType() == Material.TRAPPED_CHEST && e.getPlayer().isOp() && e.getPlayer().isSneaking() && e.getPlayer().getGameMode() == GameMode.CREATIVE) {
            // A location is kept in at most one list: if either list already holds it, the
            // placement is cancelled and nothing is saved.
            if (Variables.ADVANCEDCHESTS.contains(e.getBlock().getLocation()) || Variables.NORMALCHESTS.contains(e.getBlock().getLocation())) {
                e.getPlayer().sendMessage("A loot chest has already been placed here!");
                e.setCancelled(true);
            } else {
                Variables.NORMALCHESTS.add(e.getBlock().getLocation());
                e.getPlayer().sendMessage("Loot Placed at : " + e.getBlock().getLocation().getX() + ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
                Variables.saveChests();
                cm.save();
            }
        }
        if (e.getBlockPlaced().getType() == Material.CHEST && e.getPlayer().isOp() && e.getPlayer().isSneaking() && e.getPlayer().getGameMode() == GameMode.CREATIVE) {
            if (Variables.ADVANCEDCHESTS.contains(e.getBlock().getLocation()) || Variables.NORMALCHESTS.contains(e.getBlock().getLocation())) {
                e.getPlayer().sendMessage("A loot chest has already been placed here!");
                e.setCancelled(true);
            } else {
                Variables.ADVANCEDCHESTS.add(e.getBlock().getLocation());
                e.getPlayer().sendMessage(ChatColor.GREEN + "Advanced Loot Placed at : " + e.getBlock().getLocation().getX() + ", " + e.getBlock().getLocation().getY() + ", " + e.getBlock().getLocation().getZ());
                Variables.saveChests();
                cm.save();
            }
        }
    }

    public void spawnNormalChest() { //refreshes normal chests
        // The first run comes after one tick, and the period is the refill setting times 20 ticks
        // per second; a setting of 30 refills one random chest every 600 ticks.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!Variables.NORMALCHESTS.isEmpty()) {
                    // One location per run, chosen uniformly; with 10 stored locations each is
                    // refilled on average once every 10 runs.
                    Location location = Variables.NORMALCHESTS.get(ThreadLocalRandom.current().nextInt(Variables.NORMALCHESTS.size()));
                    // Puts the block back if it was broken or replaced, so the cast to Chest below
                    // reads a chest block.
                    if (location.getBlock().getType() != Material.TRAPPED_CHEST) {
                        location.getBlock().setType(Material.TRAPPED_CHEST);
                    }
                    Chest chest = (Chest) location.getBlock().getState();
                    // A chest that someone has open is skipped for this run instead of being
                    // cleared while they look.
                    if (chest.getInventory().getViewers().isEmpty()) {
                        populateChest(chest);
                    }
                }
            }
        }.runTaskTimer(main, 1, Variables.NORMALCHESTREFILL * 20);
    }

    /**
     * Rolls every entry in LootList.allLoot on its own against its normal chance out of 100000.
     * The roll runs from 1 to 100000, so chance 1000 hits in about 1 refill in 100, and chance 0
     * never hits.
     */
    void populateChest(Chest chest) { //populates a normal chest
        // Emptied first, so each refill replaces the old contents instead of adding to them.
        chest.getBlockInventory().clear();
        Inventory inventory = chest.getBlockInventory();
        int added = 0;
        for (ChestItem chestItem : LootList.allLoot) {
            if (random.nextInt(100000) + 1 <= chestItem.getChance()) {
                // Amount minus a random 0 to amount-1 gives a stack of 1 to amount, e.g. 1 to 64
                // for amount 64; an amount of zero or less makes nextInt throw. The count is set
                // on the entry's own ItemStack.
                chestItem.getItem().setAmount(chestItem.getAmount() - random.nextInt(chestItem.getAmount()));
                // Slots are picked at random, so a later hit can land on a filled slot and replace
                // that item.
                inventory.setItem(random.nextInt(chest.getBlockInventory().getSize()), chestItem.getItem());
                // The count is compared before it is incremented, so for a 27-slot chest the loop
                // stops right after the 29th hit is placed.
                if (added++ > inventory.getSize()) {
                    break;
                }
            }
        }
    }

    /**
     * Same cycle as spawnNormalChest, but over the advanced list, with plain chest blocks and the
     * advanced refill period.
     */
    public void advancedChestSpawn() { //refreshes advanced chests
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!Variables.ADVANCEDCHESTS.isEmpty()) {
                    Location location = Variables.ADVANCEDCHESTS.get(ThreadLocalRandom.current().nextInt(Variables.ADVANCEDCHESTS.size()));
                    if (location.getBlock().getType() != Material.CHEST) {
                        location.getBlock().setType(Material.CHEST);
                    }
                    Chest chest = (Chest) location.getBlock().getState();
                    if (chest.getInventory().getViewers().isEmpty()) {
                        advancedChestPop(chest);
                    }
                }
            }
        }.runTaskTimer(main, 1, Variables.ADVANCEDCHESTREFILL * 20);
    }

    /**
     * Same as populateChest except that each roll uses the advanced chance, so entries with normal
     * chance 0 can appear only here.
     */
    void advancedChestPop(Chest chest) { //populates an advanced chest
        chest.getBlockInventory().clear();
        Inventory inventory = chest.getBlockInventory();
        int added = 0;
        for (ChestItem chestItem : LootList.allLoot) {
            if (random.nextInt(100000) + 1 <= chestItem.getAdvacnedChance()) {
                chestItem.getItem().setAmount(chestItem.getAmount() - random.nextInt(chestItem.getAmount()));
                inventory.setItem(random.nextInt(chest.getBlockInventory().getSize()), chestItem.getItem());
                if (added++ > inventory.getSize()) {
                    break;
                }
            }
        }
    }

    /**
     * Shared by both populate methods; Java sets it up at construction even though it is declared
     * after them.
     */
    private final Random random = new Random();
    /**
     * One item of the material, with the colour code put before the display name.
     */
    public ItemStack itemHandler(Material m, ChatColor color, String name) {
        ItemStack i = new ItemStack(m);
        ItemMeta iMeta = i.getItemMeta();
        iMeta.setDisplayName(color + name);
        i.setItemMeta(iMeta);
        return i;
    }
    /**
     * One ender chest item whose aqua name is "Structure : " followed by the given name.
     */
    public ItemStack structureMaker(String name) {
        ItemStack i = new ItemStack(Material.ENDER_CHEST);
        ItemMeta iMeta = i.getItemMeta();
        iMeta.setDisplayName(ChatColor.AQUA + "Structure : " + name);
        i.setItemMeta(iMeta);
        return i;
    }
}
