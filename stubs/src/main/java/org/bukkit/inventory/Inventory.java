package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.HumanEntity;

/** Stand-in for the Minecraft server (Bukkit API): a row of item slots; an empty slot holds null. */
public class Inventory implements Iterable<ItemStack> {

	protected final ItemStack[] contents;
	private final String title;
	public final List<HumanEntity> viewers = new ArrayList<>();

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return contents.length;
	}

	public String getTitle() {
		return title;
	}

	/** The item in a slot; a stack used up to nothing has left it. */
	public ItemStack getItem(int index) {
		if (contents[index] != null && contents[index].getAmount() <= 0) {
			contents[index] = null;
		}
		return contents[index];
	}

	/** The slot gets a copy of the item, as on the server. */
	public void setItem(int index, ItemStack item) {
		contents[index] = item == null || item.getType().isAir() ? null : item.clone();
	}

	public ItemStack[] getContents() {
		ItemStack[] items = new ItemStack[contents.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = getItem(i);
		}
		return items;
	}

	public void setContents(ItemStack[] items) {
		for (int i = 0; i < contents.length; i++) {
			setItem(i, i < items.length ? items[i] : null);
		}
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	public List<HumanEntity> getViewers() {
		return new ArrayList<>(viewers);
	}

	/** The slots addItem may fill, in order. */
	protected int storageSize() {
		return contents.length;
	}

	/**
	 * Tops up similar stacks, then fills empty slots; what does not fit comes back, keyed by the
	 * index of the argument it came from.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			int left = item.getAmount();
			for (int slot = 0; slot < storageSize() && left > 0; slot++) {
				ItemStack s = contents[slot];
				if (s != null && s.isSimilar(item) && s.getAmount() < s.getMaxStackSize()) {
					int moved = Math.min(left, s.getMaxStackSize() - s.getAmount());
					s.setAmount(s.getAmount() + moved);
					left -= moved;
				}
			}
			for (int slot = 0; slot < storageSize() && left > 0; slot++) {
				if (getItem(slot) == null) {
					ItemStack s = item.clone();
					s.setAmount(Math.min(left, item.getMaxStackSize()));
					contents[slot] = s;
					left -= s.getAmount();
				}
			}
			if (left > 0) {
				ItemStack rest = item.clone();
				rest.setAmount(left);
				leftover.put(i, rest);
			}
		}
		return leftover;
	}

	/** Takes away the amounts of similar items; what could not be found comes back. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int left = items[i].getAmount();
			for (int slot = 0; slot < contents.length && left > 0; slot++) {
				ItemStack s = contents[slot];
				if (s != null && s.isSimilar(items[i])) {
					int taken = Math.min(left, s.getAmount());
					s.setAmount(s.getAmount() - taken);
					left -= taken;
					if (s.getAmount() <= 0) {
						contents[slot] = null;
					}
				}
			}
			if (left > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(left);
				leftover.put(i, rest);
			}
		}
		return leftover;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (ItemStack s : contents) {
			if (s != null && s.isSimilar(item)) {
				found += s.getAmount();
			}
		}
		return found >= amount;
	}

	/** Whether a slot holds that material. */
	public boolean contains(org.bukkit.Material material) {
		for (ItemStack s : contents) {
			if (s != null && s.getType() == material) {
				return true;
			}
		}
		return false;
	}

	@Override
	public Iterator<ItemStack> iterator() {
		return Arrays.asList(getContents()).iterator();
	}
}
