/*
 * Reads and changes a player's balance, which is kept as a decimal number in the first lore line
 * of the money item in inventory slot 18. Each method first checks that the slot holds the
 * Variables.MONEY material. Each change is written back with setItem.
 */
package me.Math0424.Withered.Handlers;

import java.util.ArrayList;
import java.util.List;

import me.Math0424.Withered.Variables;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MoneyHandler {

    public boolean RemoveMoney(Player p, int Amount) {
    	// Fails without any change if the slot is empty, holds another type or has no lore, or if
    	// the balance would drop below zero.
    	if (p.getInventory().getItem(18) == null){
    		return false;
    	}
    	if(!(p.getInventory().getItem(18).getType() == Variables.MONEY.getType())){
    		return false;
    	}
    	ItemStack money = p.getInventory().getItem(18);
			if (money.hasItemMeta() && money.getItemMeta().getLore() != null){
				ItemMeta moneyMeta = money.getItemMeta();
				List<String> lore = moneyMeta.getLore();
				Integer value = Integer.parseInt(lore.get(0));
				// For example, a balance of 10 with Amount 4 becomes 6 and returns true, while
				// Amount 12 returns false and leaves 10.
				if (value - Amount < 0) {
					return false;
				}
				value -= Amount;
				lore.set(0, String.valueOf(value));
				moneyMeta.setLore(lore);
				money.setItemMeta(moneyMeta);
				p.getInventory().setItem(18, money);
				return true;
		   }
    	return false;
    }

    public void AddMoney(Player p, int Amount) {
    	if (p.getInventory().getItem(18) == null){
    		return;
    	}
    	if(!(p.getInventory().getItem(18).getType() == Variables.MONEY.getType())){
    		return;
    	}
    	ItemStack money = p.getInventory().getItem(18);
		
    	if (money.hasItemMeta() && money.getItemMeta().getLore() != null){
    		ItemMeta moneyMeta = money.getItemMeta();
    		List<String> lore = moneyMeta.getLore();
    		Integer value = Integer.parseInt(lore.get(0));
    		value += Amount;
    		lore.set(0, String.valueOf(value));
    		moneyMeta.setLore(lore);
    		money.setItemMeta(moneyMeta);
    		p.getInventory().setItem(18, money);
    	}else{
    		ItemMeta moneyMeta = money.getItemMeta();
    		List<String> lore = new ArrayList<String>();
    		Integer value = 0;
    		value += Amount;
    		lore.add(0, String.valueOf(value));
    		moneyMeta.setLore(lore);
    		money.setItemMeta(moneyMeta);
    		p.getInventory().setItem(18, money);
    	}
    }

    public Integer GetMoney(Player p) {
    	if (p.getInventory().getItem(18) == null){
    		return 0;
    	}
    	if(!(p.getInventory().getItem(18).getType() == Variables.MONEY.getType())){
    		return 0;
    	}
    	ItemStack money = p.getInventory().getItem(18);
		
    	// A money item with no lore reads as 0, the same as an empty slot or one of another type.
    	if (money.hasItemMeta() && money.getItemMeta().getLore() != null){
    		ItemMeta moneyMeta = money.getItemMeta();
    		List<String> lore = moneyMeta.getLore();
    		Integer value = Integer.parseInt(lore.get(0));
    		return value;
    	}
    		return 0;	
    }
}
