/*
 * Maps each bullet kind to the IBullet subclass that implements it and fires a gun by building
 * that class reflectively: fire bumps the shooter's PlayerData counter, then calls the (Player,
 * Gun) constructor once per bullet, and each constructor spawns its own projectile or does its own
 * work.
 */
package me.Math0424.Withered.Guns.Bullets;

import java.lang.reflect.Constructor;
import java.util.Random;

import me.Math0424.Withered.Data.PlayerData;
import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.Main;

import org.bukkit.entity.Player;

public enum BulletType {

	REGULAR(RegularBullet.class),
	GRENADE(GrenadeBullet.class),
	ROCKET(RocketBullet.class),
	FLAME(FlameBullet.class),
	TRACER(TracerBullet.class),
	TRACKERROCKET(TracerRocketBullet.class),
	LASER(LaserBullet.class),
	TELEPORT(TeleportBullet.class),
	NUKE(NukeBullet.class),
	
		;
	
	Class<? extends IBullet> clazz;
	
	BulletType(Class<? extends IBullet> clazz){
		this.clazz = clazz;
	}
	
	public void fire(Player p, Gun g) {
		try {
			for (PlayerData data: Main.getPlugin().playerData) {
				if (data.getName().equals(p.getName())) {
					data.addToBullets();
				}
			}
			// The class comes from the gun's bullet type rather than from this constant, and it
			// needs a public (Player, Gun) constructor; a throw partway through the loop leaves
			// earlier bullets already fired, and a bullet count of 0 fires nothing but still
			// counts the shot.
			Constructor constructor = g.getBulletType().getClazz().getConstructor(new Class[] {Player.class, Gun.class});
		    for (int i = 0; i < g.getBulletCount(); i++) {
		    	constructor.newInstance(p, g);
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	public Class<? extends IBullet> getClazz() {
		return clazz;
	}
	
	double random() {
		return (new Random()).nextDouble() - (new Random()).nextDouble();
	}
	
}
