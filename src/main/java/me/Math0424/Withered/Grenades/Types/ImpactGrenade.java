/*
 * Throws the grenade item and, starting 5 ticks later, checks every tick the blocks beside and
 * below the block it occupies. It explodes once any of those is non-air and none is liquid.
 * Otherwise it is removed without exploding after 300 checks, or when the item dies.
 */
package me.Math0424.Withered.Grenades.Types;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Main;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * When a grenade of this type touches a solid block, it explodes
 *
 */
public class ImpactGrenade extends GrenadeAbstract {

	@Override
	public void fire(Player p, Grenade g) {
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(g.getItemStack()));
		grenade.setVelocity(p.getLocation().getDirection().multiply(g.getThrowMultiplier()));
		grenade.setPickupDelay(10000);
		World world = grenade.getWorld();
		world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
		
		new BukkitRunnable() {
			int timesRun = 0;
			
			public void run() { 
				timesRun++;
				
				int x = grenade.getLocation().getBlockX();
				int z = grenade.getLocation().getBlockZ();
				int y = grenade.getLocation().getBlockY();
				
				Block b1 = new Location(world, x +1, y, z).getBlock();
				Block b2 = new Location(world, x -1, y, z).getBlock();
				Block b3 = new Location(world, x, y, z +1).getBlock();
				Block b4 = new Location(world, x, y, z -1).getBlock();
				// Only the four horizontal neighbours and the block below are checked, so brushing
				// a wall in flight also sets it off.
				Block b5 = new Location(world, x, y -1, z).getBlock();
				
				// Any of the five that is not air counts as a hit; cave and void air count as air
				// too.
				if (!(b1.getType().isAir() && b2.getType().isAir() && b3.getType().isAir() 
						&& b4.getType().isAir() && b5.getType().isAir())) {
					// A liquid among the five blocks prevents detonation even if another is stone,
					// e.g. when landing on a shore next to water.
					if (!b1.isLiquid() && !b2.isLiquid() && !b3.isLiquid() && !b4.isLiquid() && !b5.isLiquid()) {
						DamageUtil.setExplosionDamage(grenade.getLocation(), 4, p, null, DamageExplainer.IMPACTGRENADE);
						world.createExplosion(grenade.getLocation().getX(), grenade.getLocation().getY()+1, grenade.getLocation().getZ(), g.getExplosiveYield());
						grenade.remove();
						cancel();
					}
				}
				
				// With no hit, the item is removed after 300 runs, which begin 5 ticks after the
				// throw.
				if ((timesRun == 300) || (grenade.isDead())) {
					cancel();
					grenade.remove();
				}
			}
			
		}.runTaskTimer(Main.getPlugin(), 5, 1);
		
		
	}
}
