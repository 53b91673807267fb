package net.minecraft.server.v1_13_R2;

/** Stand-in for the Minecraft server (net.minecraft.server) of 1.13, named only by classes of an older version, which are never started: a chat text, such as an entity's name. */
public interface IChatBaseComponent {

	String getText();

	/** Reads chat text; the stand-in takes the text as it is. */
	class ChatSerializer {

		public static IChatBaseComponent b(String text) {
			return () -> text;
		}
	}
}
