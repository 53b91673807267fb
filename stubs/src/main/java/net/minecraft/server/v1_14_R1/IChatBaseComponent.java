package net.minecraft.server.v1_14_R1;

/** Stand-in for the Minecraft server (net.minecraft.server): a chat text, such as an entity's name. */
public class IChatBaseComponent {

	private final String text;

	public IChatBaseComponent(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/** Reads chat text; the stand-in takes the text as it is. */
	public static class ChatSerializer {

		public static IChatBaseComponent b(String text) {
			return new IChatBaseComponent(text);
		}
	}
}
