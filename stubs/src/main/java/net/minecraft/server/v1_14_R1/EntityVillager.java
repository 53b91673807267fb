package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a villager. */
public class EntityVillager extends EntityAgeable {

	public EntityVillager(EntityTypes<? extends EntityVillager> type, World world) {
		super(type, world);
	}
}
