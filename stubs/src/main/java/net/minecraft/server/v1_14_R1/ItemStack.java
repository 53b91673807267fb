package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): the server's copy of an item stack. */
public class ItemStack {

	public ItemStack(org.bukkit.inventory.ItemStack bukkit) {
	}
}
