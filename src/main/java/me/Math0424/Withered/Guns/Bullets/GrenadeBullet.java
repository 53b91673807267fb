/*
 * Projectile shown as an egg that explodes on any hit: both hooks apply DamageUtil explosion
 * damage at the bullet's own position, credited as a grenade, then create a vanilla explosion
 * there with the gun's explosive yield as its power.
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

public class GrenadeBullet extends IBullet {

	public GrenadeBullet(Player p, Gun g) {
		super(Material.EGG, p, g);
	}

	@Override
	public void blockHit(Location hit, Block block) {
		// The damage call gets the yield truncated by intValue while createExplosion gets the full
		// value, so a yield of 2.5 passes 2 to the damage and 2.5 to the blast.
		DamageUtil.setExplosionDamage(this.getBukkitEntity().getLocation(), g.getExplosiveYield().intValue(), p, g, DamageExplainer.GUNGRENADE);
		this.getBukkitEntity().getLocation().getWorld().createExplosion(this.getBukkitEntity().getLocation(), g.getExplosiveYield());
	}

	@Override
	public void entityHit(LivingEntity entity) {
		DamageUtil.setExplosionDamage(this.getBukkitEntity().getLocation(), g.getExplosiveYield().intValue(), p, g, DamageExplainer.GUNGRENADE);
		this.getBukkitEntity().getLocation().getWorld().createExplosion(this.getBukkitEntity().getLocation(), g.getExplosiveYield());
	}
	
}
