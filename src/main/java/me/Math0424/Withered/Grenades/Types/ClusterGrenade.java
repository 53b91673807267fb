/*
 * Throws the grenade item like the basic type. When explodeTime runs out, it removes the item and
 * scatters five TNT bomblet items from its spot. The same per-tick task keeps counting, and 40
 * ticks later, at -40, it explodes every bomblet still alive and stops.
 */
package me.Math0424.Withered.Grenades.Types;

import java.util.ArrayList;
import java.util.Random;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Util.WitheredUtil;
import me.Math0424.Withered.Main;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Splits into five bomblets, each of which explodes 40 ticks later
 *
 */
public class ClusterGrenade extends GrenadeAbstract {

	/**
	 * Shared by every fire call on this instance and never cleared, so a later detonation loop
	 * also visits earlier bomblets; those already removed are skipped by the isDead check.
	 */
	private ArrayList<Item> items = new ArrayList<Item>();

	public void fire(Player p, Grenade g) {
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(g.getItemStack()));
		grenade.setVelocity(p.getLocation().getDirection().multiply(g.getThrowMultiplier()));
		grenade.setPickupDelay(10000);
		World world = grenade.getWorld();
		world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());

		new BukkitRunnable() {

			int time = g.getExplodeTime();
			public void run() { 

				if (time == g.getExplodeTime()*0.75) {
					world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
				} else if (time == g.getExplodeTime()*0.5) {
					world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
				} else if (time == g.getExplodeTime()*0.25) {
					world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
				} else if (time == 0) {
					// i runs from 0 to 4, giving five bomblets, each pushed up at 0.5 and sideways
					// by random amounts between -1 and 1.
					for (int i = 0; i <= 4; i++) {
						Item spawn = p.getWorld().dropItem(grenade.getLocation(), WitheredUtil.createItemStack(String.valueOf(random()), Material.TNT));
						spawn.setVelocity(new Vector(random(), 0.5, random()));
						spawn.setPickupDelay(10000);
						spawn.getWorld().playSound(spawn.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
						items.add(spawn);
					}
					grenade.remove();
				} else if (time == -40){
					// Each live bomblet explodes one block above its own position, using the
					// grenade's explosive yield.
					for (Item item : items) {
						if (!item.isDead()) {
							DamageUtil.setExplosionDamage(item.getLocation(), 4, p, null, DamageExplainer.CLUSTERGRENADE);
							item.getWorld().createExplosion(item.getLocation().getX(), item.getLocation().getY()+1, item.getLocation().getZ(), g.getExplosiveYield());
							item.remove();
						}
					}
					cancel();
					return;
				}
				time--;
			}
		}.runTaskTimer(Main.getPlugin(), 0, 1);
	}

	double random() {
		// The difference of two uniform draws from [0, 1) lies strictly between -1 and 1, e.g. 0.7
		// - 0.2 = 0.5; the same values also name each bomblet.
		return new Random().nextDouble() - new Random().nextDouble();
	}

}
