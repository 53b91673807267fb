package me.Math0424.Withered.Structures;

import java.util.HashMap;

import me.Math0424.Withered.Variables;

import org.bukkit.Location;

/**
 * The placed structures, keyed by the location of their anchor block: the same maps the schematic
 * code keeps in Variables.
 */
public class StructurePlacer {

	/** The schematic file name of each structure, such as "wall.schem". */
	public static HashMap<Location, String> structures = Variables.STRUCTS;
	/** The name of each structure's owner. */
	public static HashMap<Location, String> structureData = Variables.STRUCTSDATA;
}
