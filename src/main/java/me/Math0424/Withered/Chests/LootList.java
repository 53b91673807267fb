/*
 * Builds the static loot tables that ChestHandler rolls from. LoadLoot first clears all three
 * lists. It then parses each colon-separated LootList string from ConfigManager.lootData, adds
 * fixed gear entries, and appends gear and then structures to allLoot. allLoot therefore holds
 * config items first, then gear, then structures. Calling LoadLoot again rebuilds the tables
 * instead of adding to them.
 */
package me.Math0424.Withered.Chests;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import me.Math0424.Withered.ConfigManager;
import me.Math0424.Withered.Handlers.ItemHandler;
import me.Math0424.Withered.ItemHandler.WeaponType;
import me.zombie_striker.qg.QualityArmory;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class LootList {

    public static List<ChestItem> structures = new ArrayList<>();
    public static List<ChestItem> gear = new ArrayList<>();
    public static List<ChestItem> allLoot = new ArrayList<>();

    public void LoadLoot() {
        structures.clear();
        gear.clear();
        allLoot.clear();
        // A missing field throws ArrayIndexOutOfBoundsException and a non-numeric one throws
        // NumberFormatException; either stops the load partway, with the lists left part filled.
        for (String s : ConfigManager.lootData.getStringList("LootList")) { //loads the loot from the config
            if (s != null) {
                String[] part = s.split(":");
                // Format item:MATERIAL:amount:chance:advChance; these go straight into allLoot and
                // never into gear.
                if (part[0].equals("item")) {
                    allLoot.add(new ChestItem(new ItemStack(Material.getMaterial(part[1])), Integer.parseInt(part[2]), Integer.parseInt(part[3]), Integer.parseInt(part[4])));
                } else if (part[0].equals("structure")) {
                    structures.add(new ChestItem(ItemHandler.createStructure(part[1]), 1, Integer.parseInt(part[2]), Integer.parseInt(part[3])));
                } else if (part[0].equals("gear")) {
                    gear.add(new ChestItem(WeaponType.createWeapon(WeaponType.valueOf(part[1]), part[2], ChatColor.valueOf(part[3])), 1, Integer.parseInt(part[4]), Integer.parseInt(part[5])));
                } else if (part[0].equals("qualityArmory")) {
                    if (part[1].equals("Gun")) {
                        if (QualityArmory.getGunByName(part[2]) != null) {
                            gear.add(new ChestItem(QualityArmory.getGunByName(part[2]).getItemStack(), Integer.parseInt(part[3]), Integer.parseInt(part[4]), Integer.parseInt(part[5])));
                        } else {
                            Bukkit.getLogger().log(Level.SEVERE, "[WITHERED] Gun name not found '" + part[2] + "'");
                        }
                    } else if (part[1].equals("Ammo")) {
                        if (QualityArmory.getAmmoByName(part[2]) != null) {
                            gear.add(new ChestItem(QualityArmory.getAmmoByName(part[2]).getItemStack(), Integer.parseInt(part[3]), Integer.parseInt(part[4]), Integer.parseInt(part[5])));
                        } else {
                            Bukkit.getLogger().log(Level.SEVERE, "[WITHERED] Ammo name not found '" + part[2] + "'");
                        }
                    } else if (part[1].equals("Attachment")) {
                        Bukkit.getLogger().log(Level.SEVERE, "[WITHERED] qualityArmory does not currently support Attachments");
                    } else if (part[1].equals("Misc")) {
                        if (QualityArmory.getMiscByName(part[2]) != null) {
                            gear.add(new ChestItem(QualityArmory.getMiscByName(part[2]).getItemStack(), Integer.parseInt(part[3]), Integer.parseInt(part[4]), Integer.parseInt(part[5])));
                        } else {
                            Bukkit.getLogger().log(Level.SEVERE, "[WITHERED] Misc name not found '" + part[2] + "'");
                        }
                    } else if (part[1].equals("Armor")) {
                        if (QualityArmory.getArmorByName(part[2]) != null) {
                            gear.add(new ChestItem(QualityArmory.getArmorByName(part[2]).getItemStack(), Integer.parseInt(part[3]), Integer.parseInt(part[4]), Integer.parseInt(part[5])));
                        } else {
                            Bukkit.getLogger().log(Level.SEVERE, "[WITHERED] Armor name not found '" + part[2] + "'");
                        }
                    } else {
                        Bukkit.getLogger().log(Level.SEVERE, "[WITHERED] Name not found '" + part[1] + "'");
                    }
                }
            }
        }
        // Tipped arrow with instant damage, not extended and upgraded, so it carries the level II
        // effect.
        ItemStack SArrow = new ItemStack(Material.TIPPED_ARROW);
        PotionMeta SArrowMeta = (PotionMeta) SArrow.getItemMeta();
        SArrowMeta.setBasePotionData(new PotionData(PotionType.INSTANT_DAMAGE, false, true));
        SArrow.setItemMeta(SArrowMeta);

        ItemStack jetpack = itemHandler(Material.DIAMOND_CHESTPLATE, ChatColor.BLUE, "JetPack");
        ItemStack speedboots = itemHandler(Material.DIAMOND_BOOTS, ChatColor.BLUE, "SpeedBoots");
        ItemStack exposivearrow = itemHandler(Material.SPECTRAL_ARROW, ChatColor.GOLD, "ExplosiveArrow");

        // Normal chance 0 keeps these out of normal chests, since the roll is at least 1; in
        // advanced chests each has a 10% chance (10000 of 100000).
        gear.add(new ChestItem(jetpack, 1, 0, 10000));
        gear.add(new ChestItem(speedboots, 1, 0, 10000));
        gear.add(new ChestItem(SArrow, 64, 0, 30000));
        // Explosive arrows: a 1% chance in normal chests and 5% in advanced chests, up to 3 per
        // stack.
        gear.add(new ChestItem(exposivearrow, 3, 1000, 5000));

        // Config gear and the fixed entries above are copied into allLoot here, and structures
        // follow.
        for (ChestItem i : gear) { //adds everything to the combined loot list
            allLoot.add(i);
        }
        for (ChestItem i : structures) {
            allLoot.add(i);
        }
    }

    /**
     * Same as ChestHandler.itemHandler: one item whose display name starts with the colour code.
     */
    public ItemStack itemHandler(Material m, ChatColor color, String name) {
        ItemStack i = new ItemStack(m);
        ItemMeta iMeta = i.getItemMeta();
        iMeta.setDisplayName(color + name);
        i.setItemMeta(iMeta);
        return i;
    }
    /**
     * A single item of the material with no name set.
     */
    public ItemStack basicItemHandler(Material m) {
        return new ItemStack(m);
    }
}
