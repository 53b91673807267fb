/*
 * Passes four name pairs to MobHandler.injectNewEntityTypes, then calls respawnAllEntities on that
 * same handler.
 */
package me.Math0424.Withered.Entities;

public class CustomRegistry {
	
	public CustomRegistry() {

		MobHandler mobHandler = new MobHandler();
		
		mobHandler.injectNewEntityTypes("shopkeeper", "villager");
		mobHandler.injectNewEntityTypes("pigcar", "pig");
		mobHandler.injectNewEntityTypes("cowtruck", "cow");
		mobHandler.injectNewEntityTypes("wolfatv", "wolf");
		

		mobHandler.respawnAllEntities();

	}
}
