package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a plain animal, such as a cow, pig or wolf. */
public class EntityAnimal extends EntityAgeable {

	public EntityAnimal(EntityTypes<? extends EntityAnimal> type, World world) {
		super(type, world);
	}
}
