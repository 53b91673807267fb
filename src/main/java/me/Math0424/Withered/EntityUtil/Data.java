/*
 * Pairs a health value with a name, both fixed by the constructor and read through getters.
 */
package me.Math0424.Withered.EntityUtil;

public class Data {

	private double health;
	private String name;
	
	public Data(double health, String name) {
		this.health = health;
		this.name = name;
	}

	public double getHealth() {
		return health;
	}

	public String getName() {
		return name;
	}
	
}
