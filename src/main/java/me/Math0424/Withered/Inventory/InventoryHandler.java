/*
 * Lays out a fixed player inventory: a compass in slot 9, the money item in slot 18 and filler in
 * slots 10 to 17 and 19 to 33. It also handles money lying on the ground. Walking near money
 * credits the player through MoneyHandler and removes the entity, while ordinary pickup of money
 * is cancelled. Two static helpers report whether slots 0 to 35 have room. The compass lore built
 * here is what Compass later rewrites at index 1.
 */
package me.Math0424.Withered.Inventory;

import java.util.ArrayList;
import java.util.List;

import me.Math0424.Withered.Handlers.ItemHandler;
import me.Math0424.Withered.Variables;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryHandler {
	
	ItemHandler itemHandler = new ItemHandler();
	/**
	 * These initializers read Variables, so INVENTORYMATERIAL and MONEY must already be set before
	 * an instance is created. The filler stack keeps only the material's type, not its meta.
	 */
	ItemStack glass = new ItemStack(Variables.INVENTORYMATERIAL.getType());
	ItemStack compass = new ItemStack(Material.COMPASS);
	ItemMeta compassMeta = compass.getItemMeta();
	ItemStack money = Variables.MONEY;
	
	List<String> lore = new ArrayList<String>();
	
	/**
	 * The lore needs at least two lines, because Compass replaces the line at index 1 with the
	 * tracked player's name.
	 */
	public InventoryHandler() {
		lore.clear();
		lore.add("Points to the player with most souls");
		lore.add("currently pointing to:");
		compassMeta.setLore(lore);
		compass.setItemMeta(compassMeta);
	}
	

	/**
	 * Slot 18 is replaced only when it is empty or holds something other than money, so an
	 * existing balance survives a refill. The other listed slots are overwritten every time, and
	 * slots 0 to 8, 34 and 35 are left as they are.
	 */
	public void fillInv(Player player) {
		player.getInventory().setItem(9, compass);
		player.getInventory().setItem(10, glass);
		player.getInventory().setItem(11, glass);
		player.getInventory().setItem(12, glass);
		player.getInventory().setItem(13, glass);
		player.getInventory().setItem(14, glass);
		player.getInventory().setItem(15, glass);
		player.getInventory().setItem(16, glass);
		player.getInventory().setItem(17, glass);
		if (player.getInventory().getItem(18) == null || player.getInventory().getItem(18).getType() != Variables.MONEY.getType()) {
			player.getInventory().setItem(18, money);
		}
		player.getInventory().setItem(19, glass);
		player.getInventory().setItem(20, glass);
		player.getInventory().setItem(21, glass);
		player.getInventory().setItem(22, glass);
		player.getInventory().setItem(23, glass);
		player.getInventory().setItem(24, glass);
		player.getInventory().setItem(25, glass);
		player.getInventory().setItem(26, glass);
		player.getInventory().setItem(27, glass);
		player.getInventory().setItem(28, glass);
		player.getInventory().setItem(29, glass);
		player.getInventory().setItem(30, glass);
		player.getInventory().setItem(31, glass);
		player.getInventory().setItem(32, glass);
		player.getInventory().setItem(33, glass);
	}

	MoneyHandler mh = new MoneyHandler();
	
	/**
	 * Scans entities within one block on each axis of the player. This is the only way money
	 * reaches a player, because PickupEvent cancels normal pickup. If slot 18 holds no money,
	 * AddMoney does nothing, but the entity is still removed and the sound still plays.
	 */
	public void addItemMoney(PlayerMoveEvent e) {
		for(Entity ent : e.getPlayer().getNearbyEntities(1d, 1d, 1d))
        {
            if(ent instanceof Item) 
            {
                Item i = (Item) ent;
                // Any other item is skipped, and the scan goes on to the money near it.
                if(i.getItemStack().getType() != Variables.MONEY.getType()) {
                	continue;
                }
                ItemStack item = i.getItemStack();
                // the first lore line holds the value of a single money item
                String amount;
                if (item.getItemMeta().getLore() != null) {
                	amount = item.getItemMeta().getLore().get(0);
                } else {
                	amount = "1";
                }
                
                // For example, a dropped stack of 3 whose lore reads "5" credits 15. parseInt
                // throws if that lore line is not a whole number.
                mh.AddMoney(e.getPlayer(), Integer.parseInt(amount) * item.getAmount());
                ent.remove();
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_GHAST_SCREAM, 1f, 1f);
            }
        }
	}
	
	/**
	 * Cancels the pickup for every entity, not just players, whenever the item's type matches the
	 * money type.
	 */
	public void PickupEvent(EntityPickupItemEvent e) {
		if(e.getItem().getItemStack().getType() == Variables.MONEY.getType()) {
			e.setCancelled(true);
		}
	}
	
	/**
	 * Returns true at the first empty slot among 0 to 35, the hotbar and main storage. Armor and
	 * off-hand slots are not checked.
	 */
	public static boolean hasAvaliableSlot(Player p) 
	{
		PlayerInventory inventory = p.getInventory();
	
	    for (int i = 0; i <= 35; i++)
	    {
	        if (inventory.getItem(i) == null) 
	        {
	           return true;
	        }

	    }    
	    return false;
	}
	
	/**
	 * Returns true at the first slot that is empty or similar to the item. A similar stack counts
	 * as room even when it is already full.
	 */
	public static boolean hasAvaliableSlot(Player p, ItemStack item) 
	{
		PlayerInventory inventory = p.getInventory();
	
	    for (int i = 0; i <= 35; i++)
	    {
	    	ItemStack slot = inventory.getItem(i);
	        if (slot != null && slot.isSimilar(item)) 
	        {
	           return true;
	        }
	        else if (slot == null)
	        {
	        	return true; 
	        }
	    }    
	    return false;
	}

	
}
