/*
 * Hitscan shot that never becomes a flying entity: the constructor casts a ray from the shooter's
 * eyes with IBullet's spread rule, draws a red line to the hit or to the ray's full length, and at
 * once deals instant damage if a living entity was hit. Its range is the gun's bullet speed.
 */
package me.Math0424.Withered.Guns.Bullets;

import java.util.function.Predicate;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.Color;
import org.bukkit.FluidCollisionMode;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class LaserBullet extends IBullet {

	public LaserBullet(Player p, Gun g) {
		super();
		
		double spread = (double) g.getBulletSpread() / 100;
		if (p.isSprinting()) {
			spread += 0.1;
		} else if (p.isSneaking() && spread > 0.1) {
			spread -= 0.1;
		}		
		Vector vec = new Vector(spread*random(), spread*random(), spread*random());

		
		// Excludes the shooter so a ray starting at their eyes cannot hit them.
		Predicate<Entity> pred = e -> (e.getEntityId() != p.getEntityId());
		
		// Passable blocks such as tall grass are skipped, fluids are ignored and the ray has zero
		// thickness; a bullet speed of 50 reaches 50 blocks.
		RayTraceResult r = p.getWorld().rayTrace(p.getEyeLocation(), p.getEyeLocation().getDirection().add(vec), g.getBulletSpeed(), FluidCollisionMode.NEVER, true, 0, pred);
		
		
		
		if (r != null) {
			// The beam starts 0.25 below eye level, then a white dust point marks the hit.
			WitheredUtil.drawColoredLine(p.getEyeLocation().subtract(0, .25, 0), r.getHitPosition().toLocation(p.getWorld()), Color.RED);
			
			p.getWorld().spawnParticle(Particle.REDSTONE, r.getHitPosition().toLocation(p.getWorld()), 1,
					new Particle.DustOptions(Color.WHITE, 1));
		
		} else {
			// On a miss the line runs the full range along the spread direction.
			WitheredUtil.drawColoredLine(p.getEyeLocation().subtract(0, .25, 0), p.getLocation().getDirection().add(vec), g.getBulletSpeed(), Color.RED);
		}
		
		// A block hit draws the beam but deals no damage.
		if (r != null && r.getHitEntity() != null) {
			if (r.getHitEntity() instanceof LivingEntity) {
				DamageUtil.setInstantDamage(g.getBulletDamage(), (LivingEntity) r.getHitEntity(), p, g, DamageExplainer.LAZER);
			}
		}
	}
	
	
	
}
