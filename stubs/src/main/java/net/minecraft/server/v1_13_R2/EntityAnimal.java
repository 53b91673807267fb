package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: an animal, such as a cow, pig or wolf. */
public abstract class EntityAnimal extends EntityAgeable {

	public EntityAnimal(EntityTypes type, World world) {
		super(type, world);
	}
}
