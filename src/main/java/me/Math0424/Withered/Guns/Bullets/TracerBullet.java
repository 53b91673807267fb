/*
 * A snowball-bodied bullet that drops one yellow dust particle at its current position each time
 * it is ticked. It deals the gun's bullet damage instantly to a living entity it hits, with
 * SNOWBALL as the damage cause.
 */
package me.Math0424.Withered.Guns.Bullets;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Guns.Gun;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * A bullet that leaves a trail of dust behind it as it flies.
 */
public class TracerBullet extends IBullet {

	public TracerBullet(Player p, Gun g) {
		super(Material.SNOWBALL, p, g);
	}

	@Override
	public void ticked() {
		getBukkitEntity().getWorld().spawnParticle(Particle.REDSTONE, getBukkitEntity().getLocation(), 1, new Particle.DustOptions(Color.YELLOW, 1));
	}

	@Override
	public void entityHit(LivingEntity entity) {
		DamageUtil.setInstantDamage(g.getBulletDamage(), entity, p, g, DamageExplainer.SNOWBALL);
	}

}
