package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityArmorStand;

import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of an armor stand. */
public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {

	private boolean visible = true;
	private boolean basePlate = true;
	private ItemStack helmet;

	public CraftArmorStand(EntityArmorStand entity) {
		super(entity);
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void setBasePlate(boolean basePlate) {
		this.basePlate = basePlate;
	}

	@Override
	public void setHelmet(ItemStack item) {
		// The stack is kept as given. CraftBukkit stores a copy in the server entity's equipment.
		helmet = item;
	}

	@Override
	public String describe() {
		return super.describe() + (visible ? "" : " invisible") + (basePlate ? "" : " no base plate") + (helmet == null ? "" : " helmet " + helmet);
	}
}
