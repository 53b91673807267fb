/*
 * On each player move, a worn diamond chestplate works as a jetpack. It only acts inside the area
 * SpawnCheck allows, and only while the player is airborne and sneaking. Each move that changes
 * height launches the player along their facing with upward lift, plays a hiss, cancels fall
 * damage and wears the chestplate by one point. The constructor does all the work for one event,
 * and damage handles the wear, breaking and low-fuel warning.
 */
package me.Math0424.Withered.Armor;

import me.Math0424.Withered.Util.SpawnCheck;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class JetPackHandler {
	
	public JetPackHandler(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (!SpawnCheck.CheckSpawn(p.getLocation()))
			return;
		if (p.isOnGround() != true && p.isSneaking() == true && p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getType() == Material.DIAMOND_CHESTPLATE) {
			
			// Thrust stops at Y 225 and above, so the player can only climb until they pass that
			// height.
			if (p.getLocation().getY() >= 225) return;
			
			// A velocity of exactly (0, 0.04, 0) is what SingularityCanister sets on nearby
			// entities each tick, so a player held by it gets no thrust.
			if ( p.getVelocity().equals(new Vector(0f,0.04f,0f))) return;

			if (e.getTo().getY() > e.getFrom().getY() || e.getTo().getY() < e.getFrom().getY()) {
				p.setVelocity(p.getVelocity().add(new Vector(0,0.4,0)));
				// A level look north (0,0,-1) becomes (0,0.5,-1) here and then (0,1,-2) after
				// doubling.
				Vector v = p.getLocation().getDirection().multiply(1).setY(0.5);
				v.multiply(2);
				p.setVelocity(v);
				p.getWorld().playSound(p.getLocation(), Sound.BLOCK_LAVA_EXTINGUISH, 3, 2);
				// A large negative fall distance means landing after a flight deals no fall
				// damage.
				p.setFallDistance(-99999f);
				damage(1, p);
			}
		}
	}

	/**
	 * Expects a chestplate to be present, which the caller has checked. Breaks the item at 527 or
	 * more. The warning only matches exactly 450, so with d = 1 it fires once.
	 */
	public void damage(int d, HumanEntity p) {
	    ItemStack JetPack = p.getInventory().getChestplate();
	    JetPack.setDurability((short) (JetPack.getDurability() + d));
	    if (JetPack.getDurability() >= 527) {
	        p.getInventory().setChestplate(new ItemStack(Material.AIR));
	        ((Player) p).playSound(p.getLocation(),
	                Sound.ENTITY_ITEM_BREAK, 1, 1);
	        p.sendMessage(ChatColor.GREEN + "Your jetpack has run out!");
	    } else {
	        p.getInventory().setChestplate(JetPack);
	    }
	    if (JetPack.getDurability() == 450) {
	        p.sendMessage(ChatColor.RED + "Your jetpack is running out of fuel!");
	    }
	}
}
