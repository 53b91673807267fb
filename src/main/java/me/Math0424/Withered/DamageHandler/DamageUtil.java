package me.Math0424.Withered.DamageHandler;

import java.util.HashMap;

import me.Math0424.Withered.Guns.Gun;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Applies the plug-in's weapon damage and remembers, for each entity hurt, who hurt it and how, so
 * a death can be credited to the killer.
 */
public class DamageUtil {

	public static HashMap<LivingEntity, Entity> lastDamager = new HashMap<>();
	public static HashMap<LivingEntity, DamageExplainer> lastExplainer = new HashMap<>();

	public static void setDamage(double damage, LivingEntity entity, Entity damager, Gun gun, DamageExplainer explainer) {
		if (damager != null) {
			lastDamager.put(entity, damager);
			lastExplainer.put(entity, explainer);
			entity.damage(damage, damager);
		} else {
			entity.damage(damage);
		}
	}

	public static void setDamage(double damage, LivingEntity entity, Entity damager, DamageExplainer explainer) {
		setDamage(damage, entity, damager, null, explainer);
	}

	/** Damage that the target's short immunity after a hit does not stop. */
	public static void setInstantDamage(double damage, LivingEntity entity, Player damager, Gun gun, DamageExplainer explainer) {
		entity.setNoDamageTicks(0);
		setDamage(damage, entity, damager, gun, explainer);
	}

	/** Every living entity within radius blocks takes radius less its distance. */
	public static void setExplosionDamage(Location loc, int radius, Player damager, Gun gun, DamageExplainer explainer) {
		for (Entity e : loc.getWorld().getNearbyEntities(loc, radius, radius, radius)) {
			double distance = e.getLocation().distance(loc);
			if (e instanceof LivingEntity && distance < radius) {
				setInstantDamage(radius - distance, (LivingEntity) e, damager, gun, explainer);
			}
		}
	}

	/** Sets the target burning for seconds seconds, credited to the shooter. */
	public static void setFireDamage(int seconds, LivingEntity entity, Player damager, Gun gun) {
		lastDamager.put(entity, damager);
		lastExplainer.put(entity, DamageExplainer.FLAME);
		entity.setFireTicks(seconds * 20);
	}
}
