package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShopTest {

	@TempDir
	Path folder;

	@Test
	void aPurchaseTakesThePriceAndPutsTheItemOnTheCursor() {
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "op Steve", "Steve move 30 64 0", "Steve /withered spawn shopkeeper");
			assertTrue(server.run("Steve use 2").contains("[open Steve] Shop"));
			assertTrue(server.run("Steve /withered give money").contains("[to Steve] you have been given 100 currency"));
			server.run("withered give Steve 50");
			String inv = server.run("Steve click 10", "Steve inv");
			assertTrue(inv.contains("[inv Steve] 18: 1 x PAPER 'souls' lore [50]"), inv);
			assertTrue(inv.contains("[inv Steve] cursor: 1 x IRON_HOE 'Rifle'"), inv);
		}
	}

	@Test
	void aPurchaseIsRefusedWithoutTheMoneyOverTheGunLimitAndForAnEntryInNoRegistry() throws Exception {
		Path config = folder.resolve("plugins/Withered/inventoryConfig.yml");
		Files.createDirectories(config.getParent());
		Files.writeString(config, Files.readString(Path.of(getClass().getResource("/inventoryConfig.yml").toURI())) + "- '12::gun::Slingshot::10'\n");
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "op Steve", "Steve move 30 64 0", "Steve /withered spawn shopkeeper", "withered give Steve 150",
					"Steve /withered give guns", "Steve use 2");
			// the JetPack costs 300, the Rifle would be a third main gun, Slingshot is no gun
			String refused = server.run("Steve click 15", "Steve click 10", "Steve click 12", "Steve inv");
			assertTrue(refused.contains("[inv Steve] 18: 1 x PAPER 'souls' lore [150]"), refused);
			assertFalse(refused.contains("cursor"), refused);
			String ammo = server.run("Steve click 11", "Steve inv");
			assertTrue(ammo.contains("[inv Steve] 18: 1 x PAPER 'souls' lore [130]"), ammo);
			assertTrue(ammo.contains("[inv Steve] cursor: 32 x IRON_NUGGET 'Bullets'"), ammo);
		}
	}
}
