/*
 * On each player move, worn diamond boots push a sprinting, grounded player forward at twice their
 * facing direction inside the area SpawnCheck allows. Each push wears the boots by 0 or 1 point at
 * random, breaks them at 429 and warns at 350.
 */
package me.Math0424.Withered.Armor;

import java.util.Random;

import me.Math0424.Withered.Util.SpawnCheck;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class SpeedBootsHandler {
	
	Random r = new Random();
	
	public SpeedBootsHandler(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (!SpawnCheck.CheckSpawn(p.getLocation()))
			return;
		if (p.isOnGround() && p.isSprinting() && p.getInventory().getBoots() != null && p.getInventory().getBoots().getType() == Material.DIAMOND_BOOTS) {
			// The Y part is zero, so the push is horizontal only. Facing east (1,0,0) gives
			// (2,0,0), while looking down shrinks the push.
			p.setVelocity(new Vector( p.getLocation().getDirection().multiply(2).getX() , 0 , p.getLocation().getDirection().multiply(2).getZ()));
			ItemStack boots = p.getInventory().getBoots();
			// nextInt(2) returns 0 or 1, so the boots wear about one point per two pushes.
			boots.setDurability((short) (boots.getDurability() + r.nextInt(2) ));
			p.getWorld().playSound(p.getLocation(), Sound.ENTITY_COW_STEP, 2, 1);
        	if (boots.getDurability() >= 429) {
        		p.getInventory().setBoots(new ItemStack(Material.AIR));
        		p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, 1, 1);
        		p.sendMessage(ChatColor.GREEN + "Your speed boots are broken!");
        	} else {
            	p.getInventory().setBoots(boots);
        	}
	        // The warning needs durability to land on exactly 350. The extra point then moves this
	        // stack past that value.
	        if (boots.getDurability() == 350) {
	            p.sendMessage(ChatColor.RED + "Your speed boots are running out of fuel!");
	            boots.setDurability((short) (boots.getDurability() + 1));
	        }
		}
	}
}
