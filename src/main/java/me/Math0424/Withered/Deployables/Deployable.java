/*
 * Holds one deployable definition loaded from Bukkit configuration. `deserialize` builds it from a
 * map, adds it to a static registry and creates a `LootItem` from its item and four spawn chances.
 * `getByName` searches that registry, comparing names with color codes stripped. `getItemStack`
 * hands out clones of a stored armor-stand item named after the deployable. `DeployableType` later
 * uses the `type`, `range`, `health` and `name` fields to spawn the placed structure.
 */
package me.Math0424.Withered.Deployables;

import java.util.ArrayList;
import java.util.Map;

import me.Math0424.Withered.LootCrates.LootItem;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;

public class Deployable implements ConfigurationSerializable {

    /**
     * Registry filled only by `deserialize`; `getDeployables` returns this same list, so changes
     * made by callers affect later `getByName` lookups.
     */
    private static ArrayList<Deployable> deployables = new ArrayList<Deployable>();

    /**
     * Defaults kept for any field whose key is not reached because loading stopped early.
     */
    private String name = "error";
    private double health = 100;
    private double range = 50;
    private DeployableType type = DeployableType.SHIELD;
    private Sound sound = Sound.BLOCK_ANVIL_FALL;
    private float pitch = 1;
    private Integer volume = 3;

    private ItemStack itemStack;

    /**
     * Each chance starts at 1 and stays there if loading stops before its key.
     */
    private Double chanceOfSpawnInNormalLootChest = 1D;
    private Double chanceOfSpawnInAdvancedLootChest = 1D;
    private Double chanceOfSpawnInDropCrate = 1D;
    private Double chanceOfSpawnInWeaponsCache = 1D;

    /**
     * Keys are read in order. A missing or wrongly typed key throws, and the catch keeps the
     * values set so far, with defaults for the rest. The item stack is built last, or in the catch
     * from those values.
     */
    public Deployable(Map<String, Object> map) {
        try {
            // Config `&` color codes become Minecraft `§` codes, e.g. "&cShield" becomes
            // "§cShield"; a missing name throws here and leaves "error".
            name = ((String)map.get("name")).replaceAll("&", "§");
            WitheredUtil.info(ChatColor.GRAY + "Successfully loaded deployable " + name);
            type = DeployableType.valueOf((String) map.get("type"));
            health = (Double) map.get("health");
            range = (Double) map.get("range");
            sound = Sound.valueOf((String) map.get("sound"));
            // Parsed through `toString` so an integer or decimal in the config both work, e.g. 1
            // gives 1.0f.
            pitch = Float.valueOf((map.get("pitch").toString()));
            // Needs an `Integer` value; a decimal such as 3.0 fails the cast and lands in the
            // catch.
            volume = (Integer) map.get("volume");
            chanceOfSpawnInNormalLootChest = (Double) map.get("chanceOfSpawnInNormalLootChest");
            chanceOfSpawnInAdvancedLootChest = (Double) map.get("chanceOfSpawnInAdvancedLootChest");
            chanceOfSpawnInDropCrate = (Double) map.get("chanceOfSpawnInDropCrate");
            chanceOfSpawnInWeaponsCache = (Double) map.get("chanceOfSpawnInWeaponsCache");
            createItemStack();
        } catch (Exception e) {
            WitheredUtil.info(ChatColor.RED + "Failed to load deployable " + name);
            createItemStack();
        }
    }

    public static Deployable deserialize(Map<String, Object> map) {
        Deployable d =  new Deployable(map);
        deployables.add(d);
        // Built from a clone of the item and the four chances; the `LootItem` reference is not
        // kept here.
        new LootItem(d.getItemStack(), 16 ,1,
                d.chanceOfSpawnInNormalLootChest, d.chanceOfSpawnInAdvancedLootChest, d.chanceOfSpawnInDropCrate, d.chanceOfSpawnInWeaponsCache);
        return d;
    }

    public Map<String, Object> serialize() {
        return null;
    }

    /**
     * Called on both constructor paths, so `itemStack` is set once construction finishes, even
     * after a failed load.
     */
    private void createItemStack() {
        this.itemStack = WitheredUtil.createItemStack(name, Material.ARMOR_STAND);
    }

    public static ArrayList<Deployable> getDeployables() {
        return deployables;
    }

    public String getName() {
        return name;
    }

    public double getHealth() {
        return health;
    }

    public double getRange() {
        return range;
    }

    public DeployableType getType() {
        return type;
    }

    public Sound getSound() {
        return sound;
    }

    public float getPitch() {
        return pitch;
    }

    public Integer getVolume() {
        return volume;
    }

    /**
     * Cloned so callers can change or give away the returned stack without altering the stored
     * one.
     */
    public ItemStack getItemStack() {
        return itemStack.clone();
    }

    public Double getChanceOfSpawnInNormalLootChest() {
        return chanceOfSpawnInNormalLootChest;
    }

    public Double getChanceOfSpawnInAdvancedLootChest() {
        return chanceOfSpawnInAdvancedLootChest;
    }

    public Double getChanceOfSpawnInDropCrate() {
        return chanceOfSpawnInDropCrate;
    }

    public Double getChanceOfSpawnInWeaponsCache() {
        return chanceOfSpawnInWeaponsCache;
    }

    /**
     * Both sides have color codes removed, so "§cShield" matches "Shield"; the first match in load
     * order wins, and `null` is returned when none match.
     */
    public static Deployable getByName(String s) {
        String name = WitheredUtil.removeColorCodes(s);
        for (Deployable item : deployables) {
            if (name.equals(WitheredUtil.removeColorCodes(item.getName()))) {
                return item;
            }
        }
        return null;
    }

}
