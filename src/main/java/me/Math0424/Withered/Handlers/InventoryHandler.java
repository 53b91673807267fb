/*
 * Lays out a fixed player inventory and a money pickup whose value lives in the lore of the money
 * item in slot 18. The constructor writes lore onto the compass and onto the shared money item,
 * which fillInv then places. addItemMoney credits nearby dropped money through MoneyHandler, and
 * pickupEvent blocks the normal pickup of that money.
 */
package me.Math0424.Withered.Handlers;

import java.util.ArrayList;
import java.util.List;

import me.Math0424.Withered.Variables;
import me.Math0424.Withered.Lang;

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

	ItemStack glass = new ItemStack(Variables.INVENTORYMATERIAL);
	ItemStack compass = new ItemStack(Material.COMPASS);
	ItemMeta compassMeta = compass.getItemMeta();
	
	/**
	 * money is the same object as Variables.MONEY, so the lore set in the constructor also changes
	 * the shared item.
	 */
	ItemStack money = Variables.MONEY;
	ItemMeta moneyMeta = money.getItemMeta();
	List<String> lore = new ArrayList<String>();
	List<String> moneyLore = new ArrayList<String>();
	
	public InventoryHandler(){
		this.lore.clear();
		this.lore.add(Lang.COMPASSPOINTTO.toString());
		this.lore.add(Lang.COMPASSPOINTINGTO.toString());
		this.compassMeta.setLore(this.lore);
		this.compass.setItemMeta(this.compassMeta);
		
		this.moneyLore.add("1");
		this.moneyMeta.setLore(this.moneyLore);
		Variables.MONEY.setItemMeta(this.moneyMeta);
	}
	
	public void fillInv(Player player){
		//compass
		player.getInventory().setItem(9, this.compass);
		//glass
		player.getInventory().setItem(10, this.glass);
		player.getInventory().setItem(11, this.glass);
		player.getInventory().setItem(12, this.glass);
		player.getInventory().setItem(13, this.glass);
		player.getInventory().setItem(14, this.glass);
		player.getInventory().setItem(15, this.glass);
		player.getInventory().setItem(16, this.glass);
		player.getInventory().setItem(17, this.glass);
		
		//money slot
		if (player.getInventory().getItem(18) == null || (player.getInventory().getItem(18).getType() != Variables.MONEY.getType())){
			player.getInventory().setItem(18, this.money);
		}
		
		player.getInventory().setItem(19, this.glass);
		player.getInventory().setItem(20, this.glass);
		player.getInventory().setItem(21, this.glass);
		player.getInventory().setItem(22, this.glass);
		player.getInventory().setItem(23, this.glass);
		player.getInventory().setItem(24, this.glass);
		player.getInventory().setItem(25, this.glass);
		player.getInventory().setItem(26, this.glass);
		player.getInventory().setItem(27, this.glass);
		player.getInventory().setItem(28, this.glass);
		player.getInventory().setItem(29, this.glass);
		player.getInventory().setItem(30, this.glass);
		player.getInventory().setItem(31, this.glass);
		player.getInventory().setItem(32, this.glass);
		player.getInventory().setItem(33, this.glass);
	}
	
	MoneyHandler mh = new MoneyHandler();
	
	public void addItemMoney(PlayerMoveEvent e) {
		// Searches a box reaching one block from the player on each axis, so money is collected as
		// the player walks over it.
		for (Entity ent : e.getPlayer().getNearbyEntities(1, 1, 1)) {
			if (ent instanceof Item) {
				Item i = (Item) ent;
				if (i.getItemStack().getType() == Variables.MONEY.getType()) {
					ItemStack item = i.getItemStack();
					String amount;
					// The first lore line is the value per item, and an item without lore counts
					// as 1. For example, lore "5" on a stack of 3 adds 15. Non-numeric lore makes
					// parseInt throw.
					if(item.getItemMeta().getLore() != null){
						amount = item.getItemMeta().getLore().get(0);
					}else{
						amount = "1";
					}
					
					this.mh.AddMoney(e.getPlayer(), Integer.parseInt(amount) * item.getAmount());

					ent.remove();
					e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_GHAST_SCREAM, 1.0f, 1.0f);
				}else{
					// A nearby item that is not money is skipped, and the scan goes on to the items
					// after it.
					continue;
				}
			}
		}
	}

	public void pickupEvent(EntityPickupItemEvent e){
		// Cancelling keeps money out of ordinary slots, so money only reaches the slot 18 balance
		// through addItemMoney.
		if(e.getItem().getItemStack().getType() == Variables.MONEY.getType()){
			e.setCancelled(true);
		}
	}
	
	public static boolean hasAvaliableSlot(Player p){
		PlayerInventory inventory = p.getInventory();
		// Checks slots 0 to 35, the hotbar and main storage, and returns on the first empty one.
		// Slots filled by fillInv are never empty.
		for (int i = 0; i <= 35; i++){
			if (inventory.getItem(i) == null){
				return true;
			}else{
				continue;
			}
		}
		return false;
	}
	
	public static boolean hasAvaliableSlot(Player p, ItemStack item){
		PlayerInventory inventory = p.getInventory();
		for (int i = 0; i <=35 ; i++){
			ItemStack slot = inventory.getItem(i);
			if (slot == null){
				return true;
			}else if (slot.isSimilar(item)){
				return true;
			}
		}
		return false;
	}
}
