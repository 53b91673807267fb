/*
 * Fires amount projectiles in a spread. Each direction is the look vector plus a random offset on
 * each axis, then scaled by speed. When normal is true the projectiles are plain arrows; otherwise
 * they are spectral arrows named "2", the same custom-name slot where ExplosiveArrow stores its
 * power.
 */
package me.Math0424.Withered.Bows;

import java.util.Random;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.util.Vector;

public class ShotBow {

	public ShotBow(Player p, int speed, int amount, boolean normal) {
		if (normal) {
			for (int i = 1; i <= amount; i++) {
				Vector vec = new Vector(random() / 8, random() / 8, random() / 8);
				Arrow arrow = p.launchProjectile(Arrow.class, p.getEyeLocation().getDirection().add(vec).multiply(speed));
				arrow.setShooter(p);
			}
		} else {
			for (int i = 1; i <= amount; i++) {
				SpectralArrow arrow = p.launchProjectile(SpectralArrow.class);
				Vector vec = new Vector(random() / 8, random() / 8, random() / 8);
				arrow.setVelocity(p.getEyeLocation().getDirection().add(vec).multiply(speed));
				arrow.setCustomName(String.valueOf(2));
				arrow.setShooter(p);
			}
		}
	}
	
	double random() {
		// Difference of two uniform draws, so each value lies between -1 and 1 and clusters near
		// 0; after the division by 8 above, each axis offset stays within ±0.125.
		return (new Random()).nextDouble() - (new Random()).nextDouble();
	}

}
