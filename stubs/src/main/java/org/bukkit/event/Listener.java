package org.bukkit.event;

/** Stand-in for the Minecraft server (Bukkit API): a class whose @EventHandler methods take events. */
public interface Listener {
}
