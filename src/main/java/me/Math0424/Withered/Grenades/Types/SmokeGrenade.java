/*
 * Throws a smoke grenade that, after the grenade's explode time, blinds every player near it on
 * each tick and fills the area with black dust until 300 ticks pass or the item is gone.
 */
package me.Math0424.Withered.Grenades.Types;

import java.util.List;

import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Main;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class SmokeGrenade extends GrenadeAbstract{

	@Override
	public void fire(Player p, Grenade g) {
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(g.getItemStack()));
		grenade.setVelocity(p.getLocation().getDirection().multiply(g.getThrowMultiplier()));
		grenade.setPickupDelay(10000);
		World world = grenade.getWorld();
		world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
		new BukkitRunnable() {
			
			int time = 0;
			
			public void run() {
				
				// The explosive yield is reused as the half-size of the search box, and the
				// particle spread is the yield minus 2.
				List<Entity> entities = world.getNearbyEntities(grenade.getLocation(), g.getExplosiveYield(), g.getExplosiveYield(), g.getExplosiveYield());
				for (Entity e : entities) {
					// The 40-tick blindness is forced on every tick, so it lingers two seconds
					// after a player leaves the cloud; the false flags hide ambient, particles and
					// icon.
					if (e instanceof Player) {
						((Player) e).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 40, 1, false, false, false), true);
					}
				}
			    world.spawnParticle(Particle.REDSTONE, grenade.getLocation(), 20, g.getExplosiveYield() - 2, g.getExplosiveYield() - 2, g.getExplosiveYield() - 2, new Particle.DustOptions(Color.BLACK, 10));	
			    world.playSound(grenade.getLocation(), Sound.UI_TOAST_OUT, 2f, 2f);
				
				time++;
				// Because time is counted after the effects, the cancel comes on the 301st run,
				// which still blinds.
				if (time > 300 || grenade.isDead()) {
				    grenade.remove();
					this.cancel();
					return;
				}
				
			}
		}.runTaskTimer(Main.getPlugin(), g.getExplodeTime(), 1);
	}
	
	
}
