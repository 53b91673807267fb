/*
 * Plain snowball bullet. A block hit breaks the block only if its type is in
 * BlockData.bulletBreakable and then continues through it as a copy; an entity hit picks headshot
 * or body damage by comparing the bullet's height with the target's eye line.
 */
package me.Math0424.Withered.Guns.Bullets;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Data.BlockData;
import me.Math0424.Withered.Guns.Gun;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class RegularBullet extends IBullet {

	public RegularBullet(Player p, Gun g) {
		super(Material.SNOWBALL, p, g);
	}
	
	public RegularBullet(RegularBullet b) {
		super(b);
	}


	@Override
	public void blockHit(Location hit, Block block) {
		if (BlockData.bulletBreakable.contains(block.getType())) {
			// The step-sound effect plays the broken block's sound and particles before it drops.
			block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, block.getType());
			block.breakNaturally();
			// the bullet keeps flying through the broken block
			new RegularBullet(this);
		}
	}


	@Override
	public void entityHit(LivingEntity entity) {
		// Headshot when the bullet is no lower than 0.1 below eye level: a target at y 64 with eye
		// height 1.62 needs the bullet at y 65.52 or higher.
		if (entity.getEyeHeight()+entity.getLocation().getY()-.1 <= this.getBukkitEntity().getLocation().getY()) {
			// The confirmation sound plays at the shooter's position, not the target's.
			p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 1, 1);
			DamageUtil.setInstantDamage(g.getHeadShotDamage(), entity, p, g, DamageExplainer.HEADSHOT);
		} else {
			DamageUtil.setInstantDamage(g.getBulletDamage(), entity, p, g, DamageExplainer.SNOWBALL);
		}
		getBukkitEntity().getLocation().getWorld().spawnParticle(Particle.BLOCK_CRACK, getBukkitEntity().getLocation(), 25, Material.REDSTONE_BLOCK.createBlockData());
	}

}
