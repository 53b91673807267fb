package me.Math0424.Withered;

/**
 * The messages of the structure and compass code.
 */
public class lang {

	public static final String STRUCTUREPLEASEWAIT = "Please wait until the structure is built";
	public static final String STRUCTURECANNOTREMOVE = "Someone is standing in the structure!";
	public static final String STRUCTURECANNOTFIT = "This structure cannot fit here!";
	public static final String STRUCTUREINVENTORYFULL = "Your inventory is full!";
	public static final String HACKING = "Hacking";
	public static final String HACKINGHOLDSTILL = "Hacking started, hold still for 15 seconds";
	public static final String HACKINGSUCCESS = "Hack complete, this structure is yours";
	public static final String HACKINGFAILED = "Hack failed!";
	public static final String COMPASSPOINTTO = "Points to the player with most souls";
	public static final String COMPASSPOINTINGTO = "Currently pointing to: ";
}
