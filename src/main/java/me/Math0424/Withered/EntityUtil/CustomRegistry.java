/*
 * Registers four custom entity types through MobHandler, each given a new name, the name of the
 * vanilla type it builds on, its class and its constructor. Creating this object performs the
 * registration.
 */
package me.Math0424.Withered.EntityUtil;

import me.Math0424.Withered.Handlers.MobHandler;
import me.Math0424.Withered.Vehicles.CowTruck;
import me.Math0424.Withered.Vehicles.PigCar;
import me.Math0424.Withered.Vehicles.Shopkeeper;
import me.Math0424.Withered.Vehicles.WolfATV;

public class CustomRegistry {
	
	public CustomRegistry() {
		
		MobHandler mh = new MobHandler();
		
		mh.injectNewEntityTypes("shopkeeper", "villager", Shopkeeper.class, Shopkeeper::new);
		mh.injectNewEntityTypes("pigcar", "pig", PigCar.class, PigCar::new);
		mh.injectNewEntityTypes("cowtruck", "cow", CowTruck.class, CowTruck::new);
		mh.injectNewEntityTypes("wolfatv", "wolf", WolfATV.class, WolfATV::new);
	}
}
