/*
 * Checks loot chests: registering one by placing it, filling it, keeping it across restarts, and
 * the cases where it is not filled. start runs a StandIn once to write the default data files,
 * then sets every normal loot chest chance to 0. Only in the chosen file does the first entry get
 * 100, so the loot is both certain and known in advance: Bandage for lootItems, the Rifle for
 * guns. Steve is made an op in creative mode and sneaking, the three conditions under which
 * placing a chest registers it.
 */
package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LootChestTest {

	/**
	 * This key is the same in every loot file; start matches it followed by any number.
	 */
	private static final String CHANCE = "chanceOfSpawnInNormalLootChest: ";

	@TempDir
	Path folder;
	StandIn server;

	/**
	 * Starts with every normal loot chest chance at 0 but that of the first entry of the file,
	 * which is 100 and always hits; Steve is a sneaking creative op holding chests.
	 */
	void start(String file) throws IOException {
		// Starting and closing a server once writes the default files, so they can be edited
		// below.
		new StandIn(folder).close();
		for (String name : new String[] { "ammo", "guns", "lootItems", "grenades", "deployables", "armor" }) {
			Path data = folder.resolve("plugins/Withered/" + name + ".yml");
			// The pattern [0-9.]+ matches whole numbers and decimals alike, so every chance
			// becomes 0.0.
			String text = Files.readString(data).replaceAll(CHANCE + "[0-9.]+", CHANCE + "0.0");
			// Only the chosen file has its first 0.0 turned into 100.0. Each roll of 1..100000 is
			// compared with chance times 1000: 100 gives 100000 and always hits, while 0 never
			// does.
			Files.writeString(data, name.equals(file) ? text.replaceFirst(CHANCE + "0.0", CHANCE + "100.0") : text);
		}
		server = new StandIn(folder);
		server.run("join Steve", "op Steve", "Steve gamemode creative", "Steve sneak on", "give Steve CHEST 5");
	}

	@AfterEach
	void stop() {
		server.close();
	}

	@Test
	void aRegisteredChestIsFilledFromTheLootList() throws IOException {
		start("lootItems");
		assertTrue(server.run("Steve place 20 64 0").contains("[to Steve] Normal lootChest placed at : 20.0, 64.0, 0.0"));
		// The chest is filled one tick after it is placed.
		assertTrue(server.run("tick 1", "block 20 64 0").contains(" x PAPER 'Bandage'"));
	}

	@Test
	void registeredChestsAreSavedAndFilledAtTheStart() throws IOException {
		start("lootItems");
		server.run("Steve place 20 64 0");
		server.close();
		server = new StandIn(folder);
		// Closing the server saved the registered spot, and the new server fills it at start
		// without running a tick.
		assertTrue(server.run("block 20 64 0").contains(" x PAPER 'Bandage'"));
	}

	@Test
	void anEntryWithAWholeNumberChanceIsLeftOutAndTheOthersStillFill() throws IOException {
		start("lootItems");
		server.run("Steve place 20 64 0");
		server.close();
		Path loot = folder.resolve("plugins/Withered/lootItems.yml");
		// Bandage's 100.0 becomes the whole number 100, which leaves that entry out. The next
		// entry, Bread, is raised to 100.0, and Bread showing up proves the other entries still
		// fill.
		Files.writeString(loot, Files.readString(loot).replace(CHANCE + "100.0", CHANCE + "100").replaceFirst(CHANCE + "0.0", CHANCE + "100.0"));
		server = new StandIn(folder);
		assertTrue(server.run("block 20 64 0").contains(" x BREAD 'Bread'"));
	}

	@Test
	void onlyASneakingCreativeOpRegistersOrUnregisters() throws IOException {
		start("lootItems");
		server.run("join Bob", "Bob gamemode creative", "Bob sneak on", "give Bob CHEST 5");
		// Bob is not an op, Steve first tries without sneaking, and then tries in survival mode,
		// so none of these placings registers.
		String placed = server.run("Bob place 20 64 0", "Steve sneak off", "Steve place 21 64 0", "Steve sneak on",
				"Steve gamemode survival", "Steve place 22 64 0", "Steve gamemode creative");
		assertFalse(placed.contains("lootChest placed"));
		server.run("Steve place 23 64 0");
		// After each break that may not unregister the chest, a chest is placed back so the next
		// attempt has one to break.
		String broken = server.run("Bob break 23 64 0", "Bob place 23 64 0", "Steve sneak off", "Steve break 23 64 0",
				"Steve place 23 64 0", "Steve sneak on", "Steve gamemode survival", "Steve break 23 64 0", "Steve gamemode creative");
		assertFalse(broken.contains("lootChest removed"));
		assertTrue(server.run("Steve break 23 64 0").contains("[to Steve] Normal lootChest removed at : 23.0, 64.0, 0.0"));
		// None of the refused placings was registered, so no chest was filled.
		assertFalse(server.run("tick 1", "block 20 64 0", "block 21 64 0", "block 22 64 0").contains("Bandage"));
	}

	@Test
	void aSecondChestOnARegisteredSpotIsRefused() throws IOException {
		start("lootItems");
		// an op who is not sneaking breaks the chest and leaves its spot registered
		server.run("Steve place 20 64 0", "Steve sneak off", "Steve break 20 64 0", "Steve sneak on", "give Steve TRAPPED_CHEST 1");
		// The spot is still registered, so a new chest placed there is refused and the block stays
		// air.
		assertTrue(server.run("Steve place 20 64 0").contains("[to Steve] A loot chest has already been placed here!"));
		// Slot 1 holds the trapped chest, which is refused on the same spot as well.
		assertTrue(server.run("Steve slot 1", "Steve place 20 64 0").contains("[to Steve] A loot chest has already been placed here!"));
		assertTrue(server.run("block 20 64 0").contains("minecraft:air"));
	}

	@Test
	void aChestWithAirBelowIsSkipped() throws IOException {
		start("lootItems");
		// At y 70 the chest has air beneath it. It is still registered, but it is filled neither
		// now nor at the next start.
		assertTrue(server.run("Steve place 20 70 0").contains("lootChest placed"));
		assertFalse(server.run("tick 1", "block 20 70 0").contains("Bandage"));
		server.close();
		server = new StandIn(folder);
		String atStart = server.run("block 20 70 0");
		assertTrue(atStart.contains("minecraft:chest"));
		assertFalse(atStart.contains("Bandage"));
	}

	@Test
	void anOpenChestIsNotRefilled() throws IOException {
		start("lootItems");
		// Right-clicking opens the chest's window for Steve before the tick that would have filled
		// it.
		assertTrue(server.run("Steve place 20 64 0", "Steve right 20 64 0").contains("[open Steve] Chest"));
		assertFalse(server.run("tick 1", "block 20 64 0").contains("Bandage"));
		// Once Steve closes the chest, the refill arrives within 200 ticks.
		assertTrue(server.run("Steve close", "tick 200", "block 20 64 0").contains(" x PAPER 'Bandage'"));
	}

	@Test
	void aPoppedChestLeavesItsLootAsItems() throws IOException {
		// Chest pop is switched on in config.yml before the server starts.
		StandIn.dataFile(folder, "config.yml", "useChestPop: false=>useChestPop: true");
		start("lootItems");
		String popped = server.run("Steve place 20 64 0", "tick 1", "Steve right 20 64 0", "block 20 64 0", "entities");
		// Opening a popped chest turns it to air and leaves its loot as dropped items at the
		// block's centre, 20.5 64.5 0.5.
		assertTrue(popped.contains("minecraft:air") && popped.matches("(?s).*DROPPED_ITEM at 20.50 64.50 0.50 \\d+ x PAPER 'Bandage'.*"), popped);
	}

	@Test
	void aGunInAChestBringsItsAmmo() throws IOException {
		start("guns");
		// only the Rifle can be rolled; its ammo, Bullets, comes with it
		String chest = server.run("Steve place 20 64 0", "tick 1", "block 20 64 0");
		// Splitting with limit -1 keeps the trailing piece, so the number of pieces minus one
		// counts the Bullets stacks, which must be exactly one.
		assertEquals(1, chest.split(" x IRON_NUGGET 'Bullets'", -1).length - 1, chest);
	}
}
