/*
 * Runs one grenade throw per interaction event by matching the held item's material and the
 * configured grenade item, then spawning the matching canister for the player. A match only acts
 * when SpawnCheck.CheckSpawn passes for the player's location; otherwise the event is left
 * untouched.
 */
package me.Math0424.Withered.Handlers;

import me.Math0424.Withered.Grenades.ExplosiveCanister;
import me.Math0424.Withered.Grenades.SingularityCanister;
import me.Math0424.Withered.Grenades.UnstableCanister;
import me.Math0424.Withered.Util.SpawnCheck;
import me.Math0424.Withered.Variables;

import org.bukkit.Material;
import org.bukkit.event.player.PlayerInteractEvent;

public class GrenadeHandler {

	public GrenadeHandler(PlayerInteractEvent e) {

		// The material is compared first, so getItem() is only used once one of the three grenade
		// materials is known to be held.
		if (e.getMaterial() == Material.FIRE_CHARGE && e.getItem().hasItemMeta() && Variables.GRENADE.isSimilar(e.getItem())) {
			//fire grenade
			if(!SpawnCheck.CheckSpawn(e.getPlayer().getLocation())){
				return;
			}
			// Cancelling stops the held item's normal use. It comes after the spawn check, so a
			// refused throw leaves the event as it was.
			e.setCancelled(true);
			new ExplosiveCanister(e.getPlayer());
		} else if (e.getMaterial() == Material.SLIME_BALL && e.getItem().hasItemMeta() && Variables.IMPACTGRENADE.isSimilar(e.getItem())) {
			//slime grenade
			if(!SpawnCheck.CheckSpawn(e.getPlayer().getLocation())){
				return;
			}
			e.setCancelled(true);
			new UnstableCanister(e.getPlayer());
		}  else if (e.getMaterial() == Material.FIREWORK_STAR && e.getItem().hasItemMeta() && Variables.SINGULARITYGRENADE.isSimilar(e.getItem())){
			//singularity
			if(!SpawnCheck.CheckSpawn(e.getPlayer().getLocation())){
				return;
			}
			e.setCancelled(true);
			new SingularityCanister(e.getPlayer());
		}
	}

}
