/*
 * Fires a volley from a player, aiming each projectile along the eye direction scaled by speed
 * plus a random offset on each axis. Plain arrows, instant-damage tipped arrows or spectral arrows
 * are fired, depending on the two flags.
 */
package me.Math0424.Withered.Bows;

import java.util.Random;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.entity.TippedArrow;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;
import org.bukkit.util.Vector;

public class FireArrow {
	
	public FireArrow(Player p, double speed, int arrowCount, double arrowSpread, boolean useSpectralArrows, boolean fireNormalArrows) {
		if (!useSpectralArrows) {
			// An arrowCount of zero or less fires nothing.
			for (int i = 1; i <= arrowCount ; i++) { 
				// Each axis offset lies within plus or minus arrowSpread and falls near zero more
				// often. With spread 0.2, an axis gets for example 0.2 × (0.7 − 0.3) = 0.08.
				Vector vec = new Vector((arrowSpread * random()) , (arrowSpread * random()) , (arrowSpread * random()));
				if (fireNormalArrows) {
					Arrow arrow = p.launchProjectile(Arrow.class, p.getEyeLocation().getDirection().multiply(speed).add(vec));
					arrow.setShooter(p);
				} else {
					TippedArrow arrow = p.launchProjectile(TippedArrow.class, p.getEyeLocation().getDirection().multiply(speed).add(vec));
					// Tipped arrows carry upgraded instant damage instead of being plain arrows.
					arrow.setBasePotionData(new PotionData(PotionType.INSTANT_DAMAGE, false, true));
					arrow.setShooter(p);
				}
			}
				return;
		}
		
		for (int i = 1; i <= arrowCount ; i++) { 
			SpectralArrow arrow = p.launchProjectile(SpectralArrow.class);
			Vector vec = new Vector((arrowSpread * random()) , (arrowSpread * random()) , (arrowSpread * random()));
			// Spectral arrows launch with their default velocity, which this line then replaces.
			arrow.setVelocity(p.getEyeLocation().getDirection().multiply(speed).add(vec));
			// The speed is stored on the arrow as text, so 3.0 becomes the name "3.0".
			arrow.setCustomName(String.valueOf(speed));
			arrow.setShooter(p);
		}
	}
	
	double random() {
		return (new Random().nextDouble() - new Random().nextDouble());
	}
}
