/*
 * Launches one arrow along the player's look direction times Speed. When Regular is true it is a
 * plain Arrow; otherwise it is a TippedArrow given upgraded instant damage, the same potion data
 * BowHandler requires as EliteBow ammo.
 */
package me.Math0424.Withered.Bows;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.TippedArrow;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class NormalArrow {

	NormalArrow(Player p, int Speed, boolean Regular) {
		if (Regular) {
			Arrow arrow = p.launchProjectile(Arrow.class, p.getEyeLocation().getDirection().multiply(Speed));
			arrow.setShooter(p);
		} else {
			TippedArrow arrow = p.launchProjectile(TippedArrow.class, p.getEyeLocation().getDirection().multiply(Speed));
			arrow.setBasePotionData(new PotionData(PotionType.INSTANT_DAMAGE, false, true));
			arrow.setShooter(p);
		}
	}
	
}
