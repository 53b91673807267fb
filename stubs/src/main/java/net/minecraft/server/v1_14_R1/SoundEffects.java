package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): the sounds entities make. */
public class SoundEffects {

	/**
	 * These sounds carry no key, unlike Minecraft's, which each name a registered sound.
	 */
	public static final SoundEffect ENTITY_COW_DEATH = new SoundEffect(), ENTITY_COW_HURT = new SoundEffect(), ENTITY_COW_STEP = new SoundEffect();
	public static final SoundEffect ENTITY_PIG_DEATH = new SoundEffect(), ENTITY_PIG_HURT = new SoundEffect(), ENTITY_PIG_STEP = new SoundEffect();
	public static final SoundEffect ENTITY_WOLF_DEATH = new SoundEffect(), ENTITY_WOLF_HURT = new SoundEffect(), ENTITY_WOLF_PANT = new SoundEffect();
}
