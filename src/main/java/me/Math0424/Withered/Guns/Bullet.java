/*
 * Spawns the projectiles for one shot of a player's gun, choosing the entity kind from the gun's
 * bullet type. The constructor first bumps the shooter's bullet counter, then hands off to one
 * creator, which spawns the gun's bullet amount of projectiles at the eye location. Each
 * projectile's velocity is the look direction scaled by the bullet velocity, plus a random spread
 * offset, plus the shooter's own velocity. Its hidden custom name carries "-:-" separated stats
 * for later reading. All creators except the rocket one also register their projectiles in
 * GunListeners.entities.
 */
package me.Math0424.Withered.Guns;

import java.util.Random;

import me.Math0424.Withered.Data.PlayerData;
import me.Math0424.Withered.Main;

import org.bukkit.entity.Egg;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.util.Vector;

public class Bullet {
    public enum type {REGULAR, GRENADE, ROCKET, FLAME, TRACER}
    public Bullet(Player p, Gun g) {

        // Entries are matched by player name, and every matching entry is incremented, so
        // duplicate entries each gain one.
        for (PlayerData data : Main.plugin.playerData) {
            if (data.getName().equals(p.getName())) {
                data.addToBulletCount();
            }
        }
        // The counter above has already been bumped before this switch, so it counts shots even
        // for a bullet type that spawns nothing.
        switch (g.getBulletType()) {
            case REGULAR:
                createRegular(p, g);
                break;
            case GRENADE:
                createExplosive(p, g);
                break;
            case ROCKET:
                createRocket(p, g);
                break;
            case FLAME:
                createFlame(p, g);
                break;
            case TRACER:
                createTracer(p, g);
                break;
        }

    }

    public void createRocket(Player p, Gun g) {
        for (int i = 0; i < g.getBulletAmount(); i++) {
            // Spread is configured as a percentage, so a spread of 10 becomes 0.1, and each axis
            // offset then lies between -0.1 and 0.1 because random() returns a value in (-1, 1).
            double spread = ((double) g.getBulletSpread()) / 100;
            if (p.isSprinting()) spread += .0;
            else if (p.isSneaking()) spread -= .0;
            Vector vec = new Vector(spread * random(), spread * random(), spread * random());
            Fireball entity = p.getWorld().spawn(p.getEyeLocation(), Fireball.class);
            // With gravity off, the rocket keeps its launch velocity instead of dropping.
            entity.setGravity(false);
            entity.setVelocity(p.getEyeLocation().getDirection().multiply(g.getBulletVelocity()).add(vec).add(p.getVelocity()));
            // The rocket's name carries damage, drop and explosive yield, in that order.
            entity.setCustomName(g.getBulletDamage() + "-:-" + g.getBulletDrop() + "-:-" +
                    (g.getExplosiveYield()));
            entity.setShooter(p);
        }
    }

    public void createExplosive(Player p, Gun g) {
        for (int i = 0; i < g.getBulletAmount(); i++) {
            double spread = ((double) g.getBulletSpread()) / 100;
            if (p.isSprinting()) spread += .0;
            else if (p.isSneaking()) spread -= .0;
            Vector vec = new Vector(spread * random(), spread * random(), spread * random());
            Egg entity = p.getWorld().spawn(p.getEyeLocation(), Egg.class);
            entity.setGravity(false);
            entity.setVelocity(p.getEyeLocation().getDirection().multiply(g.getBulletVelocity()).add(vec).add(p.getVelocity()));
            entity.setCustomNameVisible(false);
            entity.setCustomName(g.getBulletDamage() + "-:-" + g.getBulletDrop() + "-:-" +
                    (g.getExplosiveYield()));
            entity.setShooter(p);
            // Registering the egg lets GunListeners find it again by entity, together with the
            // stats in its name.
            GunListeners.entities.add(entity);
        }
    }

    public void createRegular(Player p, Gun g) {
        for (int i = 0; i < g.getBulletAmount(); i++) {
            double spread = ((double) g.getBulletSpread()) / 100;
            if (p.isSprinting()) spread += .0;
            else if (p.isSneaking()) spread -= .0;
            Vector vec = new Vector(spread * random(), spread * random(), spread * random());
            Snowball entity = p.getWorld().spawn(p.getEyeLocation(), Snowball.class);
            entity.setGravity(false);
            entity.setVelocity(p.getEyeLocation().getDirection().multiply(g.getBulletVelocity()).add(vec).add(p.getVelocity()));
            entity.setCustomNameVisible(false);
            // Regular bullets encode four fields: damage, drop, gun name and head shot damage.
            entity.setCustomName(g.getBulletDamage() + "-:-" + g.getBulletDrop() + "-:-" +
                    g.getName() + "-:-" + g.getHeadShotDamage());
            entity.setShooter(p);
            GunListeners.entities.add(entity);

        }
    }

    public void createFlame(Player p, Gun g) {
        for (int i = 0; i < g.getBulletAmount(); i++) {
            double spread = ((double) g.getBulletSpread()) / 100;
            if (p.isSprinting()) spread += .0;
            else if (p.isSneaking()) spread -= .0;
            Vector vec = new Vector(spread * random(), spread * random(), spread * random());
            SmallFireball entity = p.getWorld().spawn(p.getEyeLocation(), SmallFireball.class);
            // Flame is the only bullet type spawned with gravity on, so its projectiles arc down.
            // It is also marked non-incendiary.
            entity.setGravity(true);
            entity.setVelocity(p.getEyeLocation().getDirection().multiply(g.getBulletVelocity()).add(vec).add(p.getVelocity()));
            entity.setCustomNameVisible(false);
            entity.setIsIncendiary(false);
            entity.setCustomName(g.getBulletDamage() + "-:-" + g.getBulletDrop() + "-:-" +
                    g.getName());

            entity.setShooter(p);
            GunListeners.entities.add(entity);

        }
    }

    public void createTracer(Player p, Gun g) {
        for (int i = 0; i < g.getBulletAmount(); i++) {
            double spread = ((double) g.getBulletSpread()) / 100;
            if (p.isSprinting()) spread += .0;
            else if (p.isSneaking()) spread -= .0;
            Vector vec = new Vector(spread * random(), spread * random(), spread * random());
            // Tracers use spectral arrows with gravity off and encode damage, drop and gun name,
            // like flame bullets.
            SpectralArrow entity = p.getWorld().spawn(p.getEyeLocation(), SpectralArrow.class);
            entity.setGravity(false);
            entity.setVelocity(p.getEyeLocation().getDirection().multiply(g.getBulletVelocity()).add(vec).add(p.getVelocity()));
            entity.setCustomNameVisible(false);
            entity.setCustomName(g.getBulletDamage() + "-:-" + g.getBulletDrop() + "-:-" +
                    g.getName());

            entity.setShooter(p);
            GunListeners.entities.add(entity);

        }
    }

    /**
     * The difference of two uniform draws in [0, 1) falls in (-1, 1) and clusters near zero; for
     * example, 0.7 - 0.2 = 0.5 and 0.3 - 0.3 = 0.
     */
    double random(){
        return (new Random().nextDouble() - new Random().nextDouble());
    }

}
