/*
 * Keeps a player's balance as the decimal text of the first lore line on the item in inventory
 * slot 18. Each operation reads that line, parses it, and writes it back. CheckMoney both tests
 * and pays: when the balance covers the amount it calls RemoveMoney, so a true result means the
 * amount is already deducted.
 */
package me.Math0424.Withered.Inventory;

import java.util.List;

import me.Math0424.Withered.Variables;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MoneyHandler {
	
	/**
	 * Assumes slot 18 holds an item with numeric lore. With a balance of 10, removing 4 leaves 6.
	 * Removing 12 returns false and leaves the lore unchanged.
	 */
	public boolean RemoveMoney(Player p, int Amount)
	{
		ItemStack money = p.getInventory().getItem(18);
		ItemMeta moneyMeta = money.getItemMeta();
		List<String> lore = moneyMeta.getLore();
		Integer value = Integer.parseInt(lore.get(0));

		if(value-Amount < 0)
		{
			return false;
		}
		value = value-Amount;
		lore.set(0, String.valueOf(value));
		moneyMeta.setLore(lore);
		money.setItemMeta(moneyMeta);
		p.getInventory().setItem(18, money);
		return true;
	}
	
	/**
	 * If slot 18 is empty or holds a non-money item, nothing is credited.
	 */
	public void AddMoney(Player p, int Amount)
	{
		if(p.getInventory().getItem(18) == null) {
			return;
		}
		if(p.getInventory().getItem(18).getType() != Variables.MONEY.getType()) {
			return;
		}
		ItemStack money = p.getInventory().getItem(18);
		ItemMeta moneyMeta = money.getItemMeta();
		List<String> lore = moneyMeta.getLore();
		Integer value = Integer.parseInt(lore.get(0));
		value = value+Amount;
		lore.set(0, String.valueOf(value));
		moneyMeta.setLore(lore);
		money.setItemMeta(moneyMeta);
		p.getInventory().setItem(18, money);
	}
	
	public boolean CheckMoney(Player p, int amount)
	{
		if(p.getInventory().getItem(18) == null) {
			return false;
		}
		if(p.getInventory().getItem(18).getType() != Variables.MONEY.getType()) {
			return false;
		}
		List<String> lore = p.getInventory().getItem(18).getItemMeta().getLore();
		if (Integer.parseInt(lore.get(0)) >= amount) {
			RemoveMoney(p, amount);
			return true;
		}
		return false;
	}
	
	public Integer GetMoney(Player p)
	{
		if(p.getInventory().getItem(18) == null) {
			return 0;
		}
		if(p.getInventory().getItem(18).getType() != Variables.MONEY.getType()) {
			return 0;
		}
		List<String> lore = p.getInventory().getItem(18).getItemMeta().getLore();
		return Integer.parseInt(lore.get(0));
	}
	
	
}
