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

    Class<? extends BulletAbstract> clazz;

    Bullet(Class<? extends BulletAbstract> clazz) {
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
            // on. A fresh instance per shot needs a no-arg constructor.
            g.getBulletType().getClazz().newInstance().fire(p, g);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Class<? extends BulletAbstract> getClazz() {
        return clazz;
    }

}
