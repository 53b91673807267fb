/*
 * Ender-pearl projectile that runs the same createNuke blast on a block or entity hit. createNuke
 * kills living entities within the yield radius, pushes and poisons those farther out inside a
 * larger box, removes armor stands and dropped items inside the radius, clears a sphere of blocks,
 * turns the shell around it into coal blocks and sprays black dust.
 */
package me.Math0424.Withered.Guns.Bullets;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class NukeBullet extends IBullet {

	public NukeBullet(Player p, Gun g) {
		super(Material.ENDER_PEARL, p, g);
	}

	@Override
	public void blockHit(Location hit, Block block) {
		// The centre is the block's corner location, not the exact hit point.
		createNuke(block.getLocation());
	}

	@Override
	public void entityHit(LivingEntity entity) {
		createNuke(entity.getLocation());
	}
	
	public void createNuke(Location loc) {
		loc.getWorld().playSound(loc, Sound.ENTITY_WITHER_DEATH, 6, 1f);
		// Entities come from a box reaching four times the yield each way, so yield 10 scans 40
		// blocks out while the kill radius below is 10.
		for (Entity ent : loc.getWorld().getNearbyEntities(loc,(g.getExplosiveYield()*4),(g.getExplosiveYield()*4),(g.getExplosiveYield()*4))) {
			if (ent instanceof LivingEntity) {
				if (ent.getLocation().distance(loc) <= g.getExplosiveYield()) {
					// A fixed 500 damage, whatever the gun's own damage.
					DamageUtil.setDamage(500, (LivingEntity) ent, p, g, DamageExplainer.NUKE);
				} else {
					// Knocked away with a unit-length push from the centre, then given poison,
					// nausea and blindness for 200, 600 and 100 ticks with particles and icons
					// hidden, replacing any existing effects of those types.
					ent.setVelocity(ent.getLocation().toVector().subtract(loc.toVector()).normalize());
					((LivingEntity) ent).addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 10, false, false, false), true);
					((LivingEntity) ent).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 600, 10, false, false, false), true);
					((LivingEntity) ent).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 10, false, false, false), true);
				}
			}
			// Checked for every entity, so an armor stand, which is also a LivingEntity, can take
			// the 500 damage and still be removed.
			if (ent.getLocation().distance(loc) <= g.getExplosiveYield() && (ent instanceof ArmorStand || ent instanceof Item)) {
				ent.remove();
			}
		}
			
		
		
		// Every block the helper returns for radius yield becomes air; spawn is not checked here.
		for (Block nukeBlocks : WitheredUtil.generateBlockSphere(loc, g.getExplosiveYield().intValue(), false)) {
			nukeBlocks.setType(Material.AIR);
		}
		
		// The radius one larger with the other flag gives the charred shell; only non-air blocks
		// turn to coal blocks.
		for (Block friedBlocks : WitheredUtil.generateBlockSphere(loc, g.getExplosiveYield().intValue() + 1, true)) {
			if (friedBlocks.getType() != Material.AIR) {
				friedBlocks.setType(Material.COAL_BLOCK);
			}
		}
		// 40 black dust particles of size 30 spread over the yield on each axis.
		loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 40, g.getExplosiveYield(), g.getExplosiveYield(), g.getExplosiveYield(),
				new Particle.DustOptions(Color.BLACK, 30));
	}
	
}
