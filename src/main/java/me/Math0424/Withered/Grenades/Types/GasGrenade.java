/*
 * Throws the grenade item and, once explodeTime ticks pass, runs a task every tick. Each run
 * damages living entities near the item, blinds and confuses the players among them, and shows a
 * green dust cloud with a sound. The task stops after 301 runs or once the item is dead.
 */
package me.Math0424.Withered.Grenades.Types;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Main;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * This class is a gas grenade, damages all living entities within g.getExplosiveYield() of the explosion and blinds and confuses players there
 *
 */
public class GasGrenade extends GrenadeAbstract {
	
	public void fire(Player p, Grenade g) {
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(g.getItemStack()));
		grenade.setVelocity(p.getLocation().getDirection().multiply(g.getThrowMultiplier()));
		grenade.setPickupDelay(10000);
		World world = grenade.getWorld();
		world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
		
		new BukkitRunnable() {
			int time = 0;
			
			public void run() { 
				// explosiveYield is the half-size of the search box on each axis, so a yield of 5
				// covers a 10-block cube centred on the item, which may still be moving; the
				// thrower is hit too if inside.
				for (Entity e : world.getNearbyEntities(grenade.getLocation(), g.getExplosiveYield(), g.getExplosiveYield(), g.getExplosiveYield())) {
					if (e instanceof LivingEntity) {
						// Runs every tick while an entity is inside, so the 2.0 damage repeats
						// each tick, and the forced potion effects are re-applied each tick.
						DamageUtil.setDamage(2.0, (LivingEntity) e, p, null, DamageExplainer.GAS);
						if (e instanceof Player) {
							((Player) e).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 40, 1, false, false, false), true);
							((Player) e).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 1, false, false, false), true);
						}
					}
				}
				// The particle spread on each axis is yield minus 2, e.g. 3 for a yield of 5.
				world.spawnParticle(Particle.REDSTONE, grenade.getLocation(), 20, g.getExplosiveYield()-2.0f, g.getExplosiveYield()-2.0f, g.getExplosiveYield()-2.0f, new Particle.DustOptions(Color.GREEN, 10.0f));
				world.playSound(grenade.getLocation(), Sound.UI_TOAST_OUT, 2.0f, 2.0f);
				
				time++;
				if (time > 300 || grenade.isDead()) {
					grenade.remove();
					cancel();
				}
			}
			
		}.runTaskTimer(Main.getPlugin(), g.getExplodeTime(), 1);
		
		
	}
}
