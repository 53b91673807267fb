package org.bukkit.entity;

/** Stand-in for the Minecraft server (Bukkit API): a zombie. */
public interface Zombie extends LivingEntity {
}
