package me.Math0424.Withered.Vehicles;

import net.minecraft.server.v1_13_R2.EntityAnimal;
import net.minecraft.server.v1_13_R2.EntityTypes;
import net.minecraft.server.v1_13_R2.IChatBaseComponent;
import net.minecraft.server.v1_13_R2.World;

/**
 * The pig car of the older version, beside CowTruck and WolfATV: a pig named PigCar, which
 * MobHandler keeps across chunk loads. The main version's car is Entities/PigCar.
 */
public class PigCar extends EntityAnimal {

	public PigCar(World world) {
		super(EntityTypes.PIG, world);
		this.setCustomName(IChatBaseComponent.ChatSerializer.b("PigCar"));
	}
}
