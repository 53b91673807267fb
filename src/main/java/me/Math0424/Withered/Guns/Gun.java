package me.Math0424.Withered.Guns;

import java.util.ArrayList;
import java.util.Map;

import me.Math0424.Withered.Guns.Bullets.BulletType;
import me.Math0424.Withered.LootCrates.LootItem;
import me.Math0424.Withered.Util.Logger;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.ItemStack;

/**
 * Gun object that represents a gun in the game. An item's damage counts the rounds used since the
 * last reload, up to the gun's durability.
 */
public class Gun implements ConfigurationSerializable {

	/**
	 * Registry of every gun passed through deserialize, kept in load order.
	 */
	public static ArrayList<Gun> guns = new ArrayList<>();

	private String name = "Error"; //CONFIG
	private Material material = Material.IRON_HOE; //CONFIG
	private Boolean mainGun = true; //CONFIG
	private Boolean automatic = false; //CONFIG
	private Boolean scoped = false; //CONFIG
	private Integer fireRate = 10; //CONFIG
	private Integer reloadRate = 10; //CONFIG
	private Integer durability = 10; //CONFIG
	private Integer bulletDamageToGun = 1; //CONFIG
	private Integer gunReloadDurability = 1; //CONFIG
	private Integer ammoReloadConsumption = 1; //CONFIG
	private Integer ammoId = 0; //CONFIG

	private BulletType bulletType = BulletType.REGULAR; //CONFIG
	private Integer bulletCount = 1; //CONFIG
	private Integer bulletSpread = 0; //CONFIG
	private Double bulletSpeed = 4.0; //CONFIG
	private Double bulletDrop = 0.0; //CONFIG
	private Double bulletDamage = 4.0; //CONFIG
	private Double headShotDamage = 8.0; //CONFIG
	private Float explosiveYield = 1.0f; //CONFIG

	private Sound sound = Sound.ENTITY_ARROW_HIT; //CONFIG
	private Integer volume = 3; //CONFIG
	private float pitch = 1.0f; //CONFIG

	private Integer maxStackSize = 1; //CONFIG
	private Integer maxAmount = 1; //CONFIG

	private ItemStack itemStack;

	private Double chanceOfSpawnInNormalLootChest = 1.0; //CONFIG
	private Double chanceOfSpawnInAdvancedLootChest = 1.0; //CONFIG
	private Double chanceOfSpawnInDropCrate = 1.0; //CONFIG
	private Double chanceOfSpawnInWeaponsCache = 1.0; //CONFIG

	/**
	 * Keys are read in order, so a missing or wrong-typed key stops loading there and is logged;
	 * the rest keep the defaults above.
	 */
	public Gun(Map<String, Object> map) {
		try {
			this.name = ((String) map.get("name")).replaceAll("&", "§");
			this.material = Material.valueOf((String) map.get("material"));
			this.mainGun = (Boolean) map.get("mainGun");
			this.automatic = (Boolean) map.get("automatic");
			this.scoped = (Boolean) map.get("scoped");
			this.fireRate = (Integer) map.get("fireRate");
			this.reloadRate = (Integer) map.get("reloadRate");
			this.durability = (Integer) map.get("durability");
			this.bulletDamageToGun = (Integer) map.get("bulletDamageToGun");
			this.gunReloadDurability = (Integer) map.get("gunReloadDurability");
			this.ammoReloadConsumption = (Integer) map.get("ammoReloadConsumption");
			this.ammoId = (Integer) map.get("ammoId");

			this.bulletType = BulletType.valueOf((String) map.get("bulletType"));
			this.bulletCount = (Integer) map.get("bulletCount");
			this.bulletSpread = (Integer) map.get("bulletSpread");
			this.bulletSpeed = (Double) map.get("bulletSpeed");
			this.bulletDrop = (Double) map.get("bulletDrop");
			this.bulletDamage = (Double) map.get("bulletDamage");
			this.headShotDamage = (Double) map.get("headShotDamage");
			this.explosiveYield = Float.valueOf(map.get("explosiveYield").toString());

			this.sound = Sound.valueOf((String) map.get("sound"));
			this.volume = (Integer) map.get("volume");
			this.pitch = Float.valueOf(map.get("pitch").toString());

			this.maxStackSize = (Integer) map.get("maxStackSize");
			this.maxAmount = (Integer) map.get("maxAmount");

			this.chanceOfSpawnInNormalLootChest = (Double) map.get("chanceOfSpawnInNormalLootChest");
			this.chanceOfSpawnInAdvancedLootChest = (Double) map.get("chanceOfSpawnInAdvancedLootChest");
			this.chanceOfSpawnInDropCrate = (Double) map.get("chanceOfSpawnInDropCrate");
			this.chanceOfSpawnInWeaponsCache = (Double) map.get("chanceOfSpawnInWeaponsCache");
			Logger.info(ChatColor.GREEN + "Successfully loaded gun " + name);
		} catch (Exception e) {
			Logger.info(ChatColor.RED + "Failed to load gun " + ((String) map.get("name")).replaceAll("&", "§"));
		}
		this.itemStack = WitheredUtil.createItemStack(name, material);
	}

	/**
	 * Every gun that passes through here is registered and is loot too.
	 */
	public static Gun deserialize(Map<String, Object> map) {
		Gun g = new Gun(map);
		guns.add(g);
		new LootItem(g.getItemStack(), g.maxStackSize, g.maxAmount, g.chanceOfSpawnInNormalLootChest, g.chanceOfSpawnInAdvancedLootChest, g.chanceOfSpawnInDropCrate, g.chanceOfSpawnInWeaponsCache);
		return g;
	}

	@Override
	public Map<String, Object> serialize() {
		return null;
	}

	public static ArrayList<Gun> getGuns() {
		return guns;
	}

	/**
	 * Color codes are stripped from both sides; null when none matches.
	 */
	public static Gun getByName(String input) {
		String name = WitheredUtil.removeColorCodes(input);
		for (Gun gun : guns) {
			if (name.equals(WitheredUtil.removeColorCodes(gun.getName()))) {
				return gun;
			}
		}
		return null;
	}

	/**
	 * A clone, so callers can change damage or meta without altering this gun's template.
	 */
	public ItemStack getItemStack() {
		return itemStack.clone();
	}

	public String getName() { return name; }
	public Material getMaterial() { return material; }
	public boolean getMainGun() { return mainGun; }
	public boolean isAutomatic() { return automatic; }
	public boolean isScoped() { return scoped; }
	public int getFireRate() { return fireRate; }
	public int getReloadRate() { return reloadRate; }
	public int getDurability() { return durability; }
	public int getBulletDamageToGun() { return bulletDamageToGun; }
	public int getGunReloadDurability() { return gunReloadDurability; }
	public int getAmmoReloadConsumption() { return ammoReloadConsumption; }
	public int getAmmoId() { return ammoId; }
	public BulletType getBulletType() { return bulletType; }
	public int getBulletCount() { return bulletCount; }
	public int getBulletSpread() { return bulletSpread; }
	public double getBulletSpeed() { return bulletSpeed; }
	public double getBulletDrop() { return bulletDrop; }
	public Double getBulletDamage() { return bulletDamage; }
	public Double getHeadShotDamage() { return headShotDamage; }
	public Float getExplosiveYield() { return explosiveYield; }
	public Sound getSound() { return sound; }
	public int getVolume() { return volume; }
	public float getPitch() { return pitch; }
}
