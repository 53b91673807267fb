package me.Math0424.Withered.Util;

import me.Math0424.Withered.Handlers.MoneyHandler;

import org.bukkit.entity.Player;

/**
 * A player's money: the balance in the lore of the money item in slot 18 of their inventory, kept
 * by MoneyHandler.
 */
public class CurrencyUtil {

	private static MoneyHandler mh = new MoneyHandler();

	public static void addMoney(Player p, int amount) {
		mh.AddMoney(p, amount);
	}

	/** False, and nothing taken, when the player has less. */
	public static boolean removeMoney(Player p, int amount) {
		return mh.RemoveMoney(p, amount);
	}

	public static Integer getMoney(Player p) {
		return mh.GetMoney(p);
	}
}
