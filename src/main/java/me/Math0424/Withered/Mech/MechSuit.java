/*
 * Declares an empty class with no fields or methods.
 */
package me.Math0424.Withered.Mech;

public class MechSuit {

}
