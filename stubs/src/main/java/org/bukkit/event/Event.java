package org.bukkit.event;

/** Stand-in for the Minecraft server (Bukkit API): something that happened, passed to listeners. */
public abstract class Event {
}
