package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: the sounds entities make. */
public class SoundEffects {

	public static final SoundEffect ENTITY_COW_DEATH = new SoundEffect(), ENTITY_COW_HURT = new SoundEffect(), ENTITY_COW_STEP = new SoundEffect();
	public static final SoundEffect ENTITY_WOLF_DEATH = new SoundEffect(), ENTITY_WOLF_HURT = new SoundEffect(), ENTITY_WOLF_PANT = new SoundEffect();
}
