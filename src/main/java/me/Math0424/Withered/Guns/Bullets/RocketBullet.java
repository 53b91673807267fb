/*
 * Fire-charge projectile set burning from launch that explodes on any hit: both hooks apply
 * DamageUtil explosion damage credited as a rocket at the bullet's position, then a vanilla
 * explosion there with the gun's explosive yield as power.
 */
package me.Math0424.Withered.Guns.Bullets;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Guns.Gun;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class RocketBullet extends IBullet {

	public RocketBullet(Player p, Gun g) {
		super(Material.FIRE_CHARGE, p, g);
		this.setOnFire(5000);
	}

	@Override
	public void blockHit(Location hit, Block block) {
		// Damage gets the yield truncated by intValue, so 3.7 becomes 3, while the blast uses the
		// full 3.7.
		DamageUtil.setExplosionDamage(this.getBukkitEntity().getLocation(), g.getExplosiveYield().intValue(), p, g, DamageExplainer.ROCKET);
		this.getBukkitEntity().getLocation().getWorld().createExplosion(this.getBukkitEntity().getLocation(), g.getExplosiveYield());
	}

	@Override
	public void entityHit(LivingEntity entity) {
		DamageUtil.setExplosionDamage(this.getBukkitEntity().getLocation(), g.getExplosiveYield().intValue(), p, g, DamageExplainer.ROCKET);
		this.getBukkitEntity().getLocation().getWorld().createExplosion(this.getBukkitEntity().getLocation(), g.getExplosiveYield());
	}

}
