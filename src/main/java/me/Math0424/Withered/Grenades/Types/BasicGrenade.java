/*
 * Throws the grenade item from the player's eye, and a task then runs every tick counting
 * explodeTime down. It plays the grenade sound at the 75%, 50% and 25% marks and explodes at zero.
 * It stops early, without exploding, once the item entity is dead.
 */
package me.Math0424.Withered.Grenades.Types;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Main;

import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * This class is a basic grenade, simple grenade item that explodes after explodeTime ticks
 *
 */
public class BasicGrenade extends GrenadeAbstract {

	@Override
	public void fire(Player p, Grenade g) {
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(g.getItemStack()));
		grenade.setVelocity(p.getLocation().getDirection().multiply(g.getThrowMultiplier()));
		// The long pickup delay keeps anyone from picking up the thrown item before it goes off.
		grenade.setPickupDelay(10000);
		World world = grenade.getWorld();
		world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());

		new BukkitRunnable() {
			int time = g.getExplodeTime();
			public void run() { 
				// The marks are compared exactly against a double, so a mark only sounds when the
				// product is whole: with the default 30, the values 22.5 and 7.5 never match, and
				// only the beep at 15 plays.
				if (time == g.getExplodeTime()*0.75) {
					world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
				} else if (time == g.getExplodeTime()*0.5) {
					world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
				} else if (time == g.getExplodeTime()*0.25) {
					world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
				} else if (time == 0) {
					DamageUtil.setExplosionDamage(grenade.getLocation(), 4, p, null, DamageExplainer.THROWABLEGRENADE);
					world.createExplosion(grenade.getLocation().getX(), grenade.getLocation().getY()+1, grenade.getLocation().getZ(), g.getExplosiveYield());
					grenade.remove();
					cancel();
					return;
				}
				time--;
				//stop once the grenade item is gone
				if (grenade.isDead()) {
					cancel();
					return;
				}

			}

		}.runTaskTimer(Main.getPlugin(), 0, 1);

	}

}
