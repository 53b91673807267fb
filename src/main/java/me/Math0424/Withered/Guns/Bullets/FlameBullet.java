/*
 * Snowball-based projectile shown as a fire charge and set burning from launch; hitting a living
 * entity applies DamageUtil fire damage from the gun's bullet damage truncated to an int, while
 * hitting a block only plays an extinguish sound.
 */
package me.Math0424.Withered.Guns.Bullets;

import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Guns.Gun;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class FlameBullet extends IBullet {

	public FlameBullet(Player p, Gun g) {
		super(Material.FIRE_CHARGE, p, g);
		this.setOnFire(5000);
	}

	@Override
	public void blockHit(Location hit, Block block) {
		block.getWorld().playSound(block.getLocation(), Sound.BLOCK_FIRE_EXTINGUISH, 1, 3);
	}

	@Override
	public void entityHit(LivingEntity entity) {
		DamageUtil.setFireDamage(g.getBulletDamage().intValue(), entity, p, g);
		// Red block-crack particles at the bullet mark the hit.
		getBukkitEntity().getLocation().getWorld()
				.spawnParticle(Particle.BLOCK_CRACK, getBukkitEntity().getLocation(), 25, Material.REDSTONE_BLOCK.createBlockData());
	}
	
}
