/*
 * Launches a spectral arrow along the player's look direction times Speed and stores Power as a
 * decimal string in its custom name; for example, 3 becomes "3".
 */
package me.Math0424.Withered.Bows;

import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;

public class ExplosiveArrow {
	
	ExplosiveArrow(Player p, int Speed, int Power) {
		SpectralArrow arrow = p.launchProjectile(SpectralArrow.class);
		arrow.setVelocity(p.getEyeLocation().getDirection().multiply(Speed));
		arrow.setCustomName(String.valueOf(Power));
		arrow.setShooter(p);
	}
	
}
