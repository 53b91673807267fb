/*
 * Tests placing, building, removing and hacking structure items. Each test gets a fresh server in
 * its own temporary folder, with Alice as operator and Bob as a plain player. build() places the
 * bank at 30 64 0 and waits out its construction, which the other tests rely on. The assertions
 * read blocks, inventories, chat lines and the saved structureData.yml.
 */
package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureTest {

	@TempDir
	Path folder;
	/**
	 * Made anew before each test and closed after it, so no world or record carries over between
	 * tests.
	 */
	StandIn server;

	@BeforeEach
	void start() {
		server = new StandIn(folder);
		// Both players stand at x 30, just west of the house's x 31-35: Alice north of the chest,
		// Bob south of it.
		server.run("join Alice", "join Bob", "op Alice", "Alice move 30 64 5", "Bob move 30 64 -3");
	}

	@AfterEach
	void stop() {
		server.close();
	}

	/** Alice places the bank (slot 0) at 30 64 0 facing north: a 5x4x5 house at x 31-35, z 1-5. */
	void build() {
		// Building is not instant, so the 100 ticks are what let the bank finish.
		server.run("Alice /withered give structures", "Alice place 30 64 0", "tick 100");
	}

	@Test
	void aPlacedStructureIsBuiltAndOwned() throws Exception {
		// Right after placing, a far corner of the house is still air, which shows that the blocks
		// appear over the following ticks.
		assertTrue(server.run("Alice /withered give structures", "Alice place 30 64 0", "block 35 64 1").contains("[block] 35 64 1 minecraft:air"));
		String built = server.run("tick 100", "block 35 64 1", "block 33 67 3", "block 30 64 0");
		assertTrue(built.contains("[block] 35 64 1 minecraft:bricks"));
		assertTrue(built.contains("[block] 33 67 3 minecraft:stone_bricks"));
		assertTrue(built.contains("[block] 30 64 0 minecraft:ender_chest"));
		// Each structure is saved as two lines keyed world:x:y:z of its chest: one ending in the
		// schematic's file name and one ending in its owner.
		String saved = Files.readString(folder.resolve("plugins/Withered/structureData.yml"));
		assertTrue(saved.contains("- world:30:64:0:bank.schem"));
		assertTrue(saved.contains("- world:30:64:0:Alice"));
	}

	@Test
	void aFlowerInItsWayIsBuiltOver() {
		// The poppy stands on a wall block of the house, at its corner x 35, z 1.
		server.run("give Alice POPPY 1", "Alice place 35 64 1");
		build();
		assertTrue(server.run("block 35 64 1").contains("[block] 35 64 1 minecraft:bricks"));
	}

	@Test
	void aStructureThatCannotFitIsRefusedAndTheItemKept() {
		build();
		// the roadblock's wall at x 33-35, z 1 runs into the bank
		assertTrue(server.run("Alice slot 5", "Alice place 32 64 0").contains("[to Alice] This structure cannot fit here!"));
		// The refused placement leaves no chest behind.
		assertTrue(server.run("block 32 64 0").contains("minecraft:air"));
		assertTrue(server.run("Alice inv").contains("[inv Alice] 5: 1 x ENDER_CHEST 'Structure : roadblock'"));
	}

	@Test
	void theOwnerRemovesItAndGetsTheItemBack() {
		build();
		String removed = server.run("Alice left 30 64 0", "block 35 64 1", "block 33 67 3", "block 30 64 0", "Alice inv");
		assertTrue(removed.contains("[block] 35 64 1 minecraft:air"));
		assertTrue(removed.contains("[block] 33 67 3 minecraft:air"));
		assertTrue(removed.contains("[block] 30 64 0 minecraft:air"));
		assertTrue(removed.contains("[inv Alice] 0: 1 x ENDER_CHEST 'Structure : bank'"));
	}

	@Test
	void aFullInventoryRefusesTheRemoval() {
		build();
		// The removal is refused as a whole: along with the message, the house's wall block is
		// still bricks.
		String refused = server.run("give Alice STONE 128", "Alice left 30 64 0", "block 35 64 1");
		assertTrue(refused.contains("[to Alice] Your inventory is full!"));
		assertTrue(refused.contains("[block] 35 64 1 minecraft:bricks"));
	}

	@Test
	void aNonOwnerHacksItInFifteenSeconds() {
		build();
		assertTrue(server.run("Bob left 30 64 0").contains("[to Bob] Hacking started, hold still for 15 seconds"));
		// 280 ticks is 14 of the 15 seconds at 20 ticks a second, so progress has passed 75% but
		// has not finished. The next 20 ticks make 300 ticks, or 15 seconds, which completes the
		// hack.
		String hacking = server.run("tick 280");
		assertTrue(hacking.contains("[to Bob] Hacking 75%"));
		assertFalse(hacking.contains("Hack complete"));
		assertTrue(server.run("tick 20").contains("[to Bob] Hack complete, this structure is yours"));
		// Bob owns it now: his click removes it and hands him the item
		assertTrue(server.run("Bob left 30 64 0", "Bob inv").contains("[inv Bob] 0: 1 x ENDER_CHEST 'Structure : bank'"));
	}

	@Test
	void aHackFailsWhenTheStructureIsRemoved() {
		build();
		// Bob starts a hack, and 100 ticks (5 seconds) later Alice, the owner, removes the bank
		// while the hack is running.
		server.run("Bob left 30 64 0", "tick 100", "Alice left 30 64 0");
		String failed = server.run("tick 20");
		assertTrue(failed.contains("[to Bob] Hack failed!"));
		// Once failed, the hack never completes, even after 300 ticks have passed since it began.
		assertFalse(server.run("tick 200").contains("Hack complete"));
	}

	@Test
	void aNameLeadingOutOfTheSchematicsFolderIsIgnored() throws Exception {
		Path data = folder.resolve("plugins/Withered");
		// A real bank.schem is put one level above Schematics, so a name like "../bank" would find
		// a file if it were resolved as a path.
		Files.copy(data.resolve("Schematics/bank.schem"), data.resolve("bank.schem"));
		// The item is named like a structure item but points outside the folder. Its chest is
		// placed as a plain block, nothing is built, and no record is saved for it.
		String placed = server.run("give Alice ENDER_CHEST 1 Structure : ../bank", "Alice place 30 64 0", "tick 100", "block 30 64 0", "block 35 64 1");
		assertTrue(placed.contains("[block] 30 64 0 minecraft:ender_chest"));
		assertTrue(placed.contains("[block] 35 64 1 minecraft:air"));
		assertFalse(Files.readString(data.resolve("structureData.yml")).contains("30:64:0"));
	}

	@Test
	void recordsSurviveARestart() {
		build();
		server.close();
		// The new server reads structureData.yml from the same folder. Bob's click still starts a
		// hack and Alice's click still removes the bank, so ownership came back from the file.
		server = new StandIn(folder);
		server.run("join Alice", "join Bob", "Alice move 30 64 5", "Bob move 30 64 -3");
		assertTrue(server.run("Bob left 30 64 0").contains("[to Bob] Hacking started"));
		String removed = server.run("Alice left 30 64 0", "block 35 64 1", "Alice inv");
		assertTrue(removed.contains("[block] 35 64 1 minecraft:air"));
		assertTrue(removed.contains("[inv Alice] 0: 1 x ENDER_CHEST 'Structure : bank'"));
	}
}
