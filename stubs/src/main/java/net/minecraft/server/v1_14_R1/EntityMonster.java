package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a mob, such as one from a spawn egg; it has no will of its own. */
public class EntityMonster extends EntityLiving {

	public EntityMonster(EntityTypes<? extends EntityMonster> type, World world) {
		super(type, world);
	}
}
