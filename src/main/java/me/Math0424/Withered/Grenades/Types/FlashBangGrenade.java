/*
 * Throws the grenade item, then after explodeTime ticks blinds every player in the world who is
 * within 40 blocks, has line of sight to it and faces within 60 degrees of it; the item is then
 * removed.
 */
package me.Math0424.Withered.Grenades.Types;

import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Main;

import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * This class is a basic flashbang, blinds players within 40 blocks who can see it and are facing it
 *
 */
public class FlashBangGrenade extends GrenadeAbstract {

	@SuppressWarnings("deprecation")
	public void fire(Player p, Grenade g) {
		Item grenade = p.getWorld().dropItem(p.getEyeLocation(), new ItemStack(g.getItemStack()));
		grenade.setVelocity(p.getLocation().getDirection().multiply(g.getThrowMultiplier()));
		grenade.setPickupDelay(10000);
		World world = grenade.getWorld();
		world.playSound(grenade.getLocation(), g.getSound(), g.getVolume(), g.getPitch());
		
		new BukkitRunnable() {
			public void run() { 
				world.playSound(grenade.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_BLAST_FAR, g.getVolume(), g.getPitch());
				// This p shadows the thrower, so the thrower is tested like anyone else.
				for (Player p : world.getPlayers()) {
					if (p.getLocation().distance(grenade.getLocation())<40) {
						if (p.hasLineOfSight(grenade)) {
							double x = grenade.getLocation().getX() - p.getLocation().getX();
							double z = grenade.getLocation().getZ() - p.getLocation().getZ();
							double bearing = Math.toDegrees(Math.atan2(x, z));
							double yaw = p.getLocation().getYaw();
							
							// Maps the atan2 angle onto Minecraft yaw in 0-360, e.g. a grenade due
							// +x gives 90, which becomes 270, the yaw of a player facing +x (-90
							// plus 360).
							if (bearing > 0) {
								bearing = Math.abs(bearing- 360);
							} else {
								bearing = Math.abs(bearing);
							}
							if (yaw < 0) {
								yaw = yaw + 360;
							}
							// Signed angle difference in -180..180: bearing 270 and yaw 300 give
							// 510 % 360 - 180 = -30, which is within 60, so blindness is applied
							// for 200 ticks.
							if (Math.abs((bearing - yaw + 540) % 360 - 180) <= 60) {
								p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 1, false, false, false), true);
							}
						}
					}
				}
				grenade.remove();
			}
			
		}.runTaskLater(Main.getPlugin(), g.getExplodeTime());
		
		
	}
}
