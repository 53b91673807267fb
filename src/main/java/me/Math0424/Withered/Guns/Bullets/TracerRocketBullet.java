/*
 * A fire-charge rocket that homes. On each tick it picks the closest living entity other than the
 * shooter within a 20-block box, and aims its velocity at that entity's eyes without changing
 * speed. Hitting a block and hitting an entity both apply explosion damage at the rocket's
 * location, then create a world explosion of the gun's yield.
 */
package me.Math0424.Withered.Guns.Bullets;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Guns.Gun;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * A rocket that turns toward the nearest living target in range each tick, and explodes on any
 * impact; its own steering replaces the bullet drop.
 */
public class TracerRocketBullet extends IBullet {

	public TracerRocketBullet(Player p, Gun g) {
		super(Material.FIRE_CHARGE, p, g);
		this.setOnFire(5000);
	}

	@Override
	public void ticked() {
		Location loc = getBukkitEntity().getLocation();
		LivingEntity target = null;
		for (Entity e : loc.getWorld().getNearbyEntities(loc, 20, 20, 20)) {
			// The nearer candidate replaces the current one, so after the loop target is the
			// closest by straight-line distance from the rocket.
			if (e instanceof LivingEntity && !e.equals(p) && (target == null || e.getLocation().distance(loc) < target.getLocation().distance(loc))) {
				target = (LivingEntity) e;
			}
		}
		if (target != null) {
			Vector toTarget = target.getEyeLocation().toVector().subtract(loc.toVector()).normalize();
			// Normalising and then multiplying by the current speed changes only the direction;
			// e.g. a speed of 4 stays 4.
			getBukkitEntity().setVelocity(toTarget.multiply(getBukkitEntity().getVelocity().length()));
			cancelTick = true;
		}
	}

	@Override
	public void blockHit(Location hit, Block block) {
		DamageUtil.setExplosionDamage(this.getBukkitEntity().getLocation(), g.getExplosiveYield().intValue(), p, g, DamageExplainer.ROCKET);
		this.getBukkitEntity().getLocation().getWorld().createExplosion(this.getBukkitEntity().getLocation(), g.getExplosiveYield());
	}

	@Override
	public void entityHit(LivingEntity entity) {
		DamageUtil.setExplosionDamage(this.getBukkitEntity().getLocation(), g.getExplosiveYield().intValue(), p, g, DamageExplainer.ROCKET);
		this.getBukkitEntity().getLocation().getWorld().createExplosion(this.getBukkitEntity().getLocation(), g.getExplosiveYield());
	}

}
