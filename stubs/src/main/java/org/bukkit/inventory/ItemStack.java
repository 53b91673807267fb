package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Minecraft server (Bukkit API): a stack of items with its damage and meta. */
public class ItemStack implements Cloneable, ConfigurationSerializable {

	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack) {
		this.type = stack.type;
		this.amount = stack.amount;
		this.durability = stack.durability;
		this.meta = stack.meta == null ? null : stack.meta.clone();
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}

	/** A copy of the meta; an item without meta gets a new empty one, air gets none. */
	public ItemMeta getItemMeta() {
		if (type.isAir()) {
			return null;
		}
		if (meta != null) {
			return meta.clone();
		}
		// Only tipped arrows get a PotionMeta here, while on the server each type gets its own
		// kind of meta, such as PotionMeta for every potion.
		return type == Material.TIPPED_ARROW ? new org.bukkit.inventory.meta.PotionMeta() : new ItemMeta();
	}

	public boolean hasItemMeta() {
		return meta != null && !meta.isEmpty();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		this.meta = itemMeta == null ? null : itemMeta.clone();
		// Always true here, while Bukkit gives false when the meta does not suit the item's type.
		return true;
	}

	/** Same type, damage and meta; the amount may differ. */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && stack.type == type && stack.durability == durability && hasItemMeta() == stack.hasItemMeta()
				&& (!hasItemMeta() || meta.equals(stack.meta));
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && ((ItemStack) obj).amount == amount && isSimilar((ItemStack) obj);
	}

	@Override
	public int hashCode() {
		// The meta is left out of the hash here, unlike Bukkit, which mixes it in.
		return java.util.Objects.hash(type, amount, durability);
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}

	@Override
	public String toString() {
		return amount + " x " + type + (durability != 0 ? " damage " + durability : "")
				+ (hasItemMeta() ? " " + meta : "");
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("type", type.name());
		if (amount != 1) {
			map.put("amount", amount);
		}
		if (durability != 0) {
			map.put("damage", (int) durability);
		}
		if (hasItemMeta()) {
			map.put("meta", meta.serialize());
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> args) {
		ItemStack item = new ItemStack(Material.valueOf((String) args.get("type")),
				args.containsKey("amount") ? ((Number) args.get("amount")).intValue() : 1);
		if (args.containsKey("damage")) {
			item.setDurability(((Number) args.get("damage")).shortValue());
		}
		if (args.get("meta") instanceof Map) {
			item.setItemMeta(ItemMeta.deserialize((Map<String, Object>) args.get("meta")));
		}
		return item;
	}
}
