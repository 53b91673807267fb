/*
 * Declares one static method, mobData, whose body does nothing.
 */
package me.Math0424.Withered.Util;

public class Converter {

	
	public static void mobData() {
	}
	
	
}
