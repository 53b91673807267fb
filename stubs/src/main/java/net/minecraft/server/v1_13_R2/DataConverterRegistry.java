package net.minecraft.server.v1_13_R2;

import java.util.HashMap;
import java.util.Map;

import com.mojang.datafixers.types.Type;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: the data fixer of saved data, by version and type. */
public class DataConverterRegistry {

	public static Fixer a() {
		return new Fixer();
	}

	/** The data fixer. */
	public static class Fixer {

		/** The schema of a data version. */
		public Schema getSchema(int version) {
			return new Schema();
		}
	}

	/** The types of saved data of one version. */
	public static class Schema {

		/** A type made of choices, such as the kinds of entity. */
		public Choice findChoiceType(String type) {
			return new Choice();
		}
	}

	/** A type made of choices: each choice's type by its name. */
	public static class Choice {

		private final Map<Object, Type<?>> types = new HashMap<>();

		public Map<Object, Type<?>> types() {
			return types;
		}
	}
}
