/*
 * Hitscan shot that moves the shooter instead of hurting anything: the constructor casts a ray up
 * to 150 blocks with IBullet's spread rule, draws a blue line and teleports the player to the
 * block at the hit. When that block is not air, the player goes to the first air neighbour tried
 * in the order +X, +Z, -X, -Z, otherwise to the block's own centre; their velocity is kept across
 * the move.
 */
package me.Math0424.Withered.Guns.Bullets;

import java.util.function.Predicate;

import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.Color;
import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class TeleportBullet extends IBullet {

	public TeleportBullet(Player p, Gun g) {
		// No entity is spawned by this constructor; all effects happen inside it.
		super();
		
		double spread = (double) g.getBulletSpread() / 100;
		if (p.isSprinting()) {
			spread += 0.1;
		} else if (p.isSneaking() && spread > 0.1) {
			spread -= 0.1;
		}		
		Vector vec = new Vector(spread*random(), spread*random(), spread*random());

		
		Predicate<Entity> pred = e -> (e.getEntityId() != p.getEntityId());
		
		// Unlike the laser, passable blocks stop this ray, and its range is a fixed 150 whatever
		// the bullet speed.
		RayTraceResult r = p.getWorld().rayTrace(p.getEyeLocation(), p.getEyeLocation().getDirection().add(vec), 150, FluidCollisionMode.NEVER, false, 0, pred);
		
		if (r != null) {
			
			WitheredUtil.drawColoredLine(p.getEyeLocation().subtract(0, .25, 0), r.getHitPosition().toLocation(p.getWorld()), Color.BLUE);
			p.getWorld().playSound(r.getHitPosition().toLocation(p.getWorld()), Sound.BLOCK_LAVA_EXTINGUISH, 1, 1);
		} else {
			WitheredUtil.drawColoredLine(p.getEyeLocation().subtract(0, .25, 0), p.getLocation().getDirection().add(vec), 150, Color.BLUE);
		}
		

		if (r != null && r.getHitPosition() != null) {
			p.getWorld().spawnParticle(Particle.PORTAL, p.getLocation(), 100, 0, 1, 0);
			// Hit coordinates are floored to the block grid while the player's yaw and pitch are
			// kept, so a hit at (10.7, 64.0, -3.2) gives block (10, 64, -4).
			Location loc = new Location(p.getWorld(), r.getHitPosition().toLocation(p.getWorld()).getBlockX(), r.getHitPosition().toLocation(p.getWorld()).getBlockY(), r.getHitPosition().toLocation(p.getWorld()).getBlockZ(), p.getLocation().getYaw(), p.getLocation().getPitch());
			
			// Saved now and reapplied after the teleport so the player keeps their momentum.
			Vector v = p.getVelocity();
			// A target inside spawn cancels the move, but the velocity, sound and particles below
			// still run.
			if (!WitheredUtil.isInSpawn(loc)) {
				if (loc.getBlock().getType() != Material.AIR) {
					if (loc.getBlock().getLocation().add(1, 0, 0).getBlock().getType() == Material.AIR) {
						// Adding 0.5 centres the player in the neighbour and 0.1 lifts them clear
						// of its floor, so x + 1.5 is the centre of the block at x + 1.
						p.teleport(new Location(loc.getWorld(), loc.getX()+1.5, loc.getY()+.1, loc.getZ()+.5, p.getLocation().getYaw(), p.getLocation().getPitch()));
					} else if (loc.getBlock().getLocation().add(0, 0, 1).getBlock().getType() == Material.AIR) {
						p.teleport(new Location(loc.getWorld(), loc.getX()+.5, loc.getY()+.1, loc.getZ()+1.5, p.getLocation().getYaw(), p.getLocation().getPitch()));
					} else if (loc.getBlock().getLocation().add(-1, 0, 0).getBlock().getType() == Material.AIR) {
						// x - 0.5 is the centre of the block at x - 1.
						p.teleport(new Location(loc.getWorld(), loc.getX()-.5, loc.getY()+.1, loc.getZ()+.5, p.getLocation().getYaw(), p.getLocation().getPitch()));
					} else if (loc.getBlock().getLocation().add(0, 0, -1).getBlock().getType() == Material.AIR) {
						p.teleport(new Location(loc.getWorld(), loc.getX()+.5, loc.getY()+.1, loc.getZ()-.5, p.getLocation().getYaw(), p.getLocation().getPitch()));
					} else {
						// With all four side neighbours filled, the player is placed at the hit
						// block's own centre.
						p.teleport(loc.add(.5, .1, .5));
					}
				} else {
					// An air block is used directly; a top-face hit at y 65.0 floors to the air
					// block above it, so the player stands on top.
					p.teleport(loc.add(.5, .1, .5));
				}
			}
			p.setVelocity(v);
			p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 3, 1);
			p.getWorld().spawnParticle(Particle.PORTAL, p.getLocation(), 100, 0, 1, 0);
		}
	}
	
}
