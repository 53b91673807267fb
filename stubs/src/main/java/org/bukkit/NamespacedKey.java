package org.bukkit;

/** Stand-in for the Minecraft server (Bukkit API): a namespaced name such as minecraft:tnt. */
public final class NamespacedKey {

	private final String namespace;
	private final String key;

	/**
	 * Takes any strings, unlike Bukkit, which throws on null or on characters a key may not hold.
	 */
	public NamespacedKey(String namespace, String key) {
		this.namespace = namespace;
		this.key = key;
	}

	public static NamespacedKey minecraft(String key) {
		return new NamespacedKey("minecraft", key);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NamespacedKey && ((NamespacedKey) o).namespace.equals(namespace) && ((NamespacedKey) o).key.equals(key);
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
