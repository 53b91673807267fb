/*
 * Common contract: fire throws grenade g for player p.
 */
package me.Math0424.Withered.Grenades.Types;

import me.Math0424.Withered.Grenades.Grenade;

import org.bukkit.entity.Player;

public abstract class GrenadeAbstract {

	public abstract void fire(Player p, Grenade g);

}
