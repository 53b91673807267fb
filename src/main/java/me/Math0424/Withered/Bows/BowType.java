/*
 * Holds a bow item together with its shot settings: launch power, arrows per shot, random spread
 * and whether plain arrows are fired. The constructor sets every field once, and the class offers
 * only getters.
 */
package me.Math0424.Withered.Bows;

import org.bukkit.inventory.ItemStack;

public class BowType {
	
	private int arrowCount;
	private double arrowSpread;
	private double power;
	private boolean fireNormalArrows;
	private ItemStack item;
	
	public BowType(ItemStack item, double power, int arrowCount, double arrowSpread, boolean fireNormalArrows) {
		this.item = item;
		this.power = power;
		this.arrowCount = arrowCount;
		this.arrowSpread = arrowSpread;
		this.fireNormalArrows = fireNormalArrows;
	}

	public ItemStack getItemStack() {
		return item;
	}
	
	public double getPower() {
		return power;
	}
	
	public boolean getFireNormalArrows() {
		return fireNormalArrows;
	}

	public int getArrowCount() {
		return arrowCount;
	}

	public double getArrowSpread() {
		return arrowSpread;
	}
	
}
