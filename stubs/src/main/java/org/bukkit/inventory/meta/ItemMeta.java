/*
 * Keeps only a display name and lore, while on the server ItemMeta is an interface that also holds
 * enchantments, item flags and more.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Stand-in for the Minecraft server (Bukkit API): an item's display name and lore. */
public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;

	/** The display name, or "" when there is none. */
	public String getDisplayName() {
		return displayName == null ? "" : displayName;
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	public boolean isEmpty() {
		return displayName == null && lore == null;
	}

	@Override
	public ItemMeta clone() {
		ItemMeta meta = new ItemMeta();
		meta.copy(this);
		return meta;
	}

	protected void copy(ItemMeta other) {
		displayName = other.displayName;
		setLore(other.lore);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta && Objects.equals(((ItemMeta) o).displayName, displayName) && Objects.equals(((ItemMeta) o).lore, lore);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : "'" + displayName + "'") + (lore == null ? "" : " lore " + lore);
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		if (displayName != null) {
			map.put("display-name", displayName);
		}
		if (lore != null) {
			map.put("lore", lore);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemMeta deserialize(Map<String, Object> map) {
		ItemMeta meta = new ItemMeta();
		meta.displayName = (String) map.get("display-name");
		meta.setLore((List<String>) map.get("lore"));
		return meta;
	}
}
