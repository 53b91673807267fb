package org.bukkit.entity;

/** Stand-in for the Minecraft server (Bukkit API): a glowing arrow. */
public interface SpectralArrow extends Arrow {
}
