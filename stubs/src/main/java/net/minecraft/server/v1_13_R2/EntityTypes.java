package net.minecraft.server.v1_13_R2;

import java.util.function.Function;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a kind of entity. */
public class EntityTypes {

	public static final EntityTypes COW = new EntityTypes(), PIG = new EntityTypes(), WOLF = new EntityTypes(), VILLAGER = new EntityTypes();

	/** Registers a kind under a name. */
	public static EntityTypes a(String name, a builder) {
		return new EntityTypes();
	}

	/** What a kind is made of: its class and how to make one in a world. */
	public static class a {

		public static a a(Class<? extends Entity> clazz, Function<? super World, ? extends Entity> factory) {
			return new a();
		}
	}
}
