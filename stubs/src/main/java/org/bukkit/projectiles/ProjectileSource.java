package org.bukkit.projectiles;

/** Stand-in for the Minecraft server (Bukkit API): what a projectile can be shot by. */
public interface ProjectileSource {
}
