/*
 * Only reading is offered here, unlike the server's class, which also sets tags.
 */
package net.minecraft.server.v1_13_R2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for the Minecraft server (net.minecraft.server): a compound tag; its values are kept as plain Java objects. */
public class NBTTagCompound {

	final Map<String, Object> tags = new HashMap<>();

	public Set<String> getKeys() {
		return tags.keySet();
	}

	public short getShort(String key) {
		Object value = tags.get(key);
		return value instanceof Number ? ((Number) value).shortValue() : 0;
	}

	public int getInt(String key) {
		Object value = tags.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public byte[] getByteArray(String key) {
		Object value = tags.get(key);
		return value instanceof byte[] ? (byte[]) value : new byte[0];
	}

	public NBTTagCompound getCompound(String key) {
		Object value = tags.get(key);
		return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
	}
}
