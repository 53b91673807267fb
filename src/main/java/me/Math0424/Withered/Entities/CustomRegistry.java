package me.Math0424.Withered.Entities;

public class CustomRegistry {
	
	public CustomRegistry() {

		MobHandler fakeMobHandler = new MobHandler();
		
		// All injections must run before respawnAllEntities, so the custom types exist when it
		// runs.
		fakeMobHandler.injectNewEntityTypes("shopkeeper", "villager");
		fakeMobHandler.injectNewEntityTypes("pigcar", "pig");
		fakeMobHandler.injectNewEntityTypes("cowtruck", "cow");
		fakeMobHandler.injectNewEntityTypes("wolfatv", "wolf");
		

		fakeMobHandler.respawnAllEntities();

	}
}
