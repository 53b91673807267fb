package me.Math0424.Withered.Grenades;

import me.Math0424.Withered.Data.PlayerData;
import me.Math0424.Withered.Grenades.Types.BasicGrenade;
import me.Math0424.Withered.Grenades.Types.ClusterGrenade;
import me.Math0424.Withered.Grenades.Types.EmpGrenade;
import me.Math0424.Withered.Grenades.Types.FlashBangGrenade;
import me.Math0424.Withered.Grenades.Types.GasGrenade;
import me.Math0424.Withered.Grenades.Types.GrenadeAbstract;
import me.Math0424.Withered.Grenades.Types.ImpactGrenade;
import me.Math0424.Withered.Grenades.Types.SingularityGrenade;
import me.Math0424.Withered.Grenades.Types.SmokeGrenade;
import me.Math0424.Withered.Main;

import org.bukkit.entity.Player;

/**
 * Maps the config "grenadeType" name to the class that throws it. Names must match exactly, because
 * valueOf is used.
 */
public enum GrenadeType {

	GRENADE(BasicGrenade.class),
	CLUSTER(ClusterGrenade.class),
	EMP(EmpGrenade.class),
	FLASHBANG(FlashBangGrenade.class),
	GAS(GasGrenade.class),
	IMPACT(ImpactGrenade.class),
	SINGULARITY(SingularityGrenade.class),
	SMOKE(SmokeGrenade.class);

	Class<? extends GrenadeAbstract> clazz;

	GrenadeType(Class<? extends GrenadeAbstract> clazz) {
		this.clazz = clazz;
	}

	/**
	 * Counts the throw for the player, then throws through a fresh instance of the class; failures
	 * are printed, not thrown.
	 */
	public void fire(Player p, Grenade g) {
		try {
			for (PlayerData data : Main.getPlugin().playerData) {
				if (data.getName().equals(p.getName())) {
					data.addToGrenades();
				}
			}
			clazz.newInstance().fire(p, g);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
