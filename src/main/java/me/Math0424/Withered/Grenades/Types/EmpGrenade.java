package me.Math0424.Withered.Grenades.Types;

import me.Math0424.Withered.Deployables.DeployableListeners;
import me.Math0424.Withered.Deployables.Types.DeployableAbstract;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Main;

import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * This class is an EMP grenade, EMPs deployables within g.getExplosiveYield() of the explosion
 *
 */
public class EmpGrenade extends GrenadeAbstract {
	public void fire(Player p, Grenade g) {
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(g.getItemStack()));
		grenade.setVelocity(p.getLocation().getDirection().multiply(g.getThrowMultiplier()));
		grenade.setPickupDelay(10000);
		World world = grenade.getWorld();
		world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
		
		// Runs once, explodeTime ticks after the throw.
		new BukkitRunnable() {
			public void run() { 
				world.playSound(grenade.getLocation(), Sound.ENTITY_ELDER_GUARDIAN_CURSE, g.getVolume(), g.getPitch());
				for (DeployableAbstract dep : DeployableListeners.deployables) {
					if (dep != null) {
						// Here explosiveYield is a radius in blocks; null entries in the
						// deployable list and deployables in other worlds are skipped.
						if (dep.getLoc().getWorld() == world && dep.getLoc().distance(grenade.getLocation()) < g.getExplosiveYield()) {
							dep.emp();
						}
					}
				}
				grenade.remove();
			}
			
		}.runTaskLater(Main.getPlugin(), g.getExplodeTime());
		
		
	}
}
