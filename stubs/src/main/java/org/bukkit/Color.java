package org.bukkit;

/** Stand-in for the Minecraft server (Bukkit API): an RGB colour. */
public final class Color {

	public static final Color AQUA = new Color(0x00FFFF);
	public static final Color BLACK = new Color(0x000000);
	public static final Color BLUE = new Color(0x0000FF);
	public static final Color GREEN = new Color(0x008000);
	public static final Color MAROON = new Color(0x800000);
	public static final Color ORANGE = new Color(0xFFA500);
	public static final Color PURPLE = new Color(0x800080);
	public static final Color RED = new Color(0xFF0000);
	public static final Color TEAL = new Color(0x008080);
	public static final Color WHITE = new Color(0xFFFFFF);
	public static final Color YELLOW = new Color(0xFFFF00);

	/**
	 * The rgb value is dropped, so these colours differ only by identity; Bukkit's Color keeps its
	 * red, green and blue.
	 */
	private Color(int rgb) {
	}
}
