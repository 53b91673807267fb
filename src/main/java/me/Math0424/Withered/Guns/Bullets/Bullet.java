package me.Math0424.Withered.Guns.Bullets;

import me.Math0424.Withered.Data.PlayerData;
import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.Main;

import org.bukkit.entity.Player;

public enum Bullet {

    REGULAR(RegularBullet.class),
    GRENADE	(GrenadeBullet.class),
    ROCKET(RocketBullet.class),
    FLAME(FlameBullet.class),
    TRACER(TracerBullet.class),
    TRACKERROCKET(TracerRocketBullet.class),
    LASER(LaserBullet.class),
    TELEPORT(TeleportBullet.class),
    NUKE(NukeBullet.class);

    Class<? extends IBullet> clazz;

    Bullet(Class<? extends IBullet> clazz) {
        this.clazz = clazz;
    }

    public void fireBullet(Player p, Gun g) {
        try {
            // Every PlayerData entry with a matching name is counted, even before the shot
            // succeeds.
            for (PlayerData data : Main.getPlugin().playerData) {
                if (data.getName().equals(p.getName())) {
                    data.addToBullets();
                }
            }
            // The class comes from the gun's own bullet type, not from the constant this is called
            // on. A fresh instance per shot needs a public (Player, Gun) constructor, which fires it.
            g.getBulletType().getClazz().getConstructor(Player.class, Gun.class).newInstance(p, g);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Class<? extends IBullet> getClazz() {
        return clazz;
    }

}
