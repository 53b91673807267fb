/*
 * Turns a player's use of a registered grenade item into a canister of the matching kind. The
 * material is checked first, then the item is compared with the template that WeaponType stored in
 * Variables.
 */
package me.Math0424.Withered.Grenades;

import me.Math0424.Withered.Variables;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerInteractEvent;

public class GrenadeHandler {

	public GrenadeHandler(PlayerInteractEvent e) {
		
		// A template that was never created is null, so its branch fails. isSimilar ignores stack
		// size, so a grenade matches at any count.
		if (e.getMaterial() == Material.FIRE_CHARGE && e.getItem().hasItemMeta() && Variables.GRENADE != null && Variables.GRENADE.isSimilar(e.getItem())) {
			new ExplosiveCanister(e.getPlayer());
		} else if (e.getMaterial() == Material.SLIME_BALL && e.getItem().hasItemMeta() && Variables.IMPACTGRENADE != null && Variables.IMPACTGRENADE.isSimilar(e.getItem())) {
			new UnstableCanister(e.getPlayer());
		} else if (e.getMaterial() == Material.FIREWORK_STAR && e.getItem().hasItemMeta() && Variables.SINGULARITYGRENADE != null && Variables.SINGULARITYGRENADE.isSimilar(e.getItem())) {
			new SingularityCanister(e.getPlayer());
		}
		// This runs whether or not a grenade matched, so every interaction passed here is
		// cancelled.
		e.setCancelled(true);
	}
}
