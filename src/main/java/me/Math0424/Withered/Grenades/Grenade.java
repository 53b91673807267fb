/*
 * Holds one grenade definition read from configuration, along with a static registry of every
 * definition loaded. Bukkit calls deserialize with the parsed map. That builds the object through
 * the map constructor, which parses each key and then builds the display item. deserialize then
 * adds the object to grenades and hands its item, stack limits and four spawn chances to a
 * LootItem. The type classes read the getters when a grenade is thrown, and getByName looks up a
 * definition by its colour-stripped name.
 */
package me.Math0424.Withered.Grenades;

import java.util.ArrayList;
import java.util.Map;

import me.Math0424.Withered.LootCrates.LootItem;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;

/**
 * Grenade object that represents the grenade in the game
 *
 */
public class Grenade implements ConfigurationSerializable {

	/**
	 * Filled only by deserialize, one entry per call; the same name loaded twice gives two
	 * entries, and getByName returns the earlier one.
	 */
	public static ArrayList<Grenade> grenades = new ArrayList<>();

	private String name = "Error"; //CONFIG
	private Double throwMultiplier = 1.0; //CONFIG
	/**
	 * Counted in ticks: the type classes either count it down one tick at a time or pass it as a
	 * scheduler delay.
	 */
	private Integer explodeTime = 30; //CONFIG

	private Integer maxStackSize = 64; //CONFIG
	private Integer maxAmount = 64; //CONFIG

	private Material material = Material.FIRE_CHARGE; //CONFIG
	private GrenadeType grenadeType = GrenadeType.GRENADE; //CONFIG
	private Sound sound = Sound.ENTITY_ARROW_HIT; //CONFIG
	private float pitch = 1.0f; //CONFIG
	private Integer volume = 3; //CONFIG
	/**
	 * Used as explosion power by the basic, cluster and impact types, but as a distance in blocks
	 * by the EMP and gas types.
	 */
	private float explosiveYield = 1.0f; //CONFIG

	/**
	 * Built from name and material by createItemStack; getItemStack returns a clone, so changes
	 * made by callers do not reach this stack.
	 */
	private ItemStack itemStack;

	/**
	 * The four chances are only passed on to LootItem in deserialize; this class never rolls them.
	 */
	private Double chanceOfSpawnInNormalLootChest = 1.0; //CONFIG
	private Double chanceOfSpawnInAdvancedLootChest = 1.0; //CONFIG
	private Double chanceOfSpawnInDropCrate = 1.0; //CONFIG
	private Double chanceOfSpawnInWeaponsCache = 1.0; //CONFIG

	/**
	 * Keys are read in order, so a missing or wrong-typed key stops loading there: fields already
	 * read keep their config values, the rest keep the defaults above, and the failure is only
	 * logged; the item is built either way.
	 */
	public Grenade(Map<String, Object> map) {
		try {
			String name = (String) map.get("name");
			// Every '&' becomes '§', the section sign Bukkit uses for colour codes; a missing name
			// throws here, and the failure log then shows the default name.
			WitheredUtil.info(ChatColor.BLUE + "Successfully loaded grenade " + name.replaceAll("&", "§"));
			this.name = name.replaceAll("&", "§");
			this.material = Material.valueOf((String) map.get("material"));
			this.grenadeType = GrenadeType.valueOf((String) map.get("grenadeType"));

			this.sound = Sound.valueOf((String) map.get("sound"));
			// pitch and explosiveYield go through toString, so either an integer or a decimal
			// value is accepted; the other numbers are cast and must already have the exact boxed
			// type.
			this.pitch = Float.valueOf(map.get("pitch").toString());

			this.throwMultiplier = (Double) map.get("throwMultiplier");
			this.explosiveYield = Float.valueOf(map.get("explosiveYield").toString());

			this.volume = (Integer) map.get("volume");
			this.explodeTime = (Integer) map.get("explodeTime");

			this.maxStackSize = (Integer) map.get("maxStackSize");
			this.maxAmount = (Integer) map.get("maxAmount");

			this.chanceOfSpawnInNormalLootChest = (Double) map.get("chanceOfSpawnInNormalLootChest");
			this.chanceOfSpawnInAdvancedLootChest = (Double) map.get("chanceOfSpawnInAdvancedLootChest");
			this.chanceOfSpawnInDropCrate = (Double) map.get("chanceOfSpawnInDropCrate");
			this.chanceOfSpawnInWeaponsCache = (Double) map.get("chanceOfSpawnInWeaponsCache");

			this.createItemStack();
		} catch (Exception e) {
			WitheredUtil.info(ChatColor.RED + "Failed to load grenade " + this.name);
			// The item is still built, so a failed definition has a display item.
			this.createItemStack();
		}
	}

	public static Grenade deserialize(Map<String, Object> map) {
		Grenade g = new Grenade(map);
		grenades.add(g);
		// The LootItem receives a clone of the item, not the stored stack.
		new LootItem(g.getItemStack(), g.getMaxStackSize(), g.getMaxAmount(), g.chanceOfSpawnInNormalLootChest, g.chanceOfSpawnInAdvancedLootChest, g.chanceOfSpawnInDropCrate, g.chanceOfSpawnInWeaponsCache);
		return g;
	}

	@Override
	public Map<String, Object> serialize() {
		return null;
	}

	private void createItemStack() {
		this.itemStack = WitheredUtil.createItemStack(name, material);
	}

	public static ArrayList<Grenade> getGrenades() {
		return grenades;
	}

	public String getName() {
		return name;
	}

	public Double getThrowMultiplier() {
		return throwMultiplier;
	}

	public Integer getExplodeTime() {
		return explodeTime;
	}

	public Integer getMaxStackSize() {
		return maxStackSize;
	}

	public Integer getMaxAmount() {
		return maxAmount;
	}

	public Material getMaterial() {
		return material;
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

	public float getExplosiveYield() {
		return explosiveYield;
	}

	public GrenadeType getGrenadeType() {
		return grenadeType;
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


	public ItemStack getItemStack() {
		return itemStack.clone();
	}

	public static Grenade getByName(String input) {
		// Both sides have colour codes stripped before comparing, so the match ignores colour but
		// stays case-sensitive; no match returns null.
		String name = WitheredUtil.removeColorCodes(input);
		for (Grenade item : grenades) {
			if (name.equals(WitheredUtil.removeColorCodes(item.getName()))) {
				return item;
			}
		}
		return null;
	}

}
