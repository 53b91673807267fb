package org.bukkit.entity;

/** Stand-in for the Minecraft server (Bukkit API): an armor stand. */
public interface ArmorStand extends LivingEntity {
}
