package org.bukkit.event;

/** Stand-in for the Minecraft server (Bukkit API): an event a listener may stop. */
public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
