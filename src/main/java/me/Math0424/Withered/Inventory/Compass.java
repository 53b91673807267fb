package me.Math0424.Withered.Inventory;

import java.util.List;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Variables;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Every five seconds picks the player with the most money in the configured world and points every
 * player's compass at them.
 */
public class Compass {
	
	MoneyHandler mh = new MoneyHandler();
	
	Main main = Main.plugin;
	Player player = null;
	Integer amount;
	
	public Compass() {
		// First run after 1 tick, then every 100 ticks (20 * 5, five seconds at 20 ticks per
		// second).
		new BukkitRunnable(){
            public void run(){
            	
            	// track the player holding the most money
            	player = null;
            	for(Player p : Variables.WORLD.getPlayers()) {
            		// The chosen player is picked afresh on each run; someone replaces them only
            		// with at least the stored amount, so ties go to the later player.
            		if (player != null && mh.GetMoney(p) >= amount) {
            			player = p;
            			amount = mh.GetMoney(p);
            		} else if (player == null) {
            			player = p;
            			amount = mh.GetMoney(p);
            		}
            	}
            	
        		for(Player p : Variables.WORLD.getPlayers()) {
        			// A dead player is skipped; the players after them still get the update.
        			if (player == null || p == null || p.isDead() || !player.isOnline()) {
        				continue;
        			}
        			
        			p.setCompassTarget(player.getLocation());
        			
    				if (p.getInventory().getItem(9) != null && p.getInventory().getItem(9).getType() == Material.COMPASS) {
    					if (p.getInventory().getItem(9).hasItemMeta()) {
    						ItemStack compass = p.getInventory().getItem(9);
    						ItemMeta compassMeta = compass.getItemMeta();
    						List<String> lore = compassMeta.getLore();
    						// Lore must already have two lines, as set by InventoryHandler.
    						lore.set(1, "currently pointing to: " + player.getName());
    						compassMeta.setLore(lore);
    						compass.setItemMeta(compassMeta);
    						p.getInventory().setItem(9, compass);
    					}
    				}
    			
        		}
        		
        	}
		}.runTaskTimer(main, 1L, 20L*5);
	}
	
}
