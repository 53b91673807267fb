/*
 * Each test starts a server in its own temporary folder, gives Steve the armor set, moves the
 * JetPack from slot 0 onto his chest and leaves him sneaking at x 120. It then checks thrust,
 * wear, lift and repair with fuel by reading the inventory, entity and message text that run
 * returns.
 */
package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Steve wears the JetPack (chestplate slot 38); it acts outside the spawn zone. */
class ArmorTest {

	@TempDir
	Path folder;
	StandIn server;

	@BeforeEach
	void start() {
		server = new StandIn(folder);
		server.run("join Steve", "op Steve", "Steve /withered give armor", "Steve click 0", "Steve click 38", "Steve sneak on",
				"Steve move 120 70 0");
	}

	@AfterEach
	void stop() {
		server.close();
	}

	/** Flies up and down n times, each move spending one point of the jetpack. */
	private String fly(int n) {
		String out = "";
		// i % 2 switches the height between 71 and 72, so each call is a real move; fly(3) goes to
		// 71, 72, 71.
		for (int i = 0; i < n; i++) {
			out += server.run("Steve move 120 " + (71 + i % 2) + " 0");
		}
		return out;
	}

	@Test
	void aWornJetPackThrustsWhileSneakingInTheAirAndWearsOut() {
		// The climb near x 5 and the level step at x 120 leave the chestplate undamaged, as the
		// next assertion checks.
		server.run("Steve move 5 70 0", "Steve move 5 71 0", "Steve move 120 70 0", "Steve move 121 70 0");
		assertTrue(server.run("Steve inv").contains("38: 1 x DIAMOND_CHESTPLATE 'JetPack'"));
		// Only the rise to 71 while sneaking costs fuel; the rise to 72 after sneak off does not,
		// so the damage ends at 1.
		server.run("Steve move 120 71 0", "Steve sneak off", "Steve move 120 72 0");
		assertTrue(server.run("Steve inv").contains("38: 1 x DIAMOND_CHESTPLATE damage 1 'JetPack'"));
		server.run("Steve sneak on");
		// The warning comes within 450 more moves, and the JetPack is empty within 76 after that,
		// when it leaves the inventory.
		assertTrue(fly(450).contains("[to Steve] Your jetpack is running out of fuel!"));
		assertTrue(fly(76).contains("[to Steve] Your jetpack has run out!"));
		assertFalse(server.run("Steve inv").contains("JetPack"));
	}

	@Test
	void aWornJetPackLiftsItsWearerWhoLandsLater() {
		server.run("Steve move 120 71 0", "tick 5");
		// Five ticks after one rise, Steve has been lifted to 75.04 and carried along z; fifty
		// ticks later he is down at 64.
		assertTrue(server.run("entities").contains("PLAYER at 120.00 75.04 8.35"));
		server.run("tick 50");
		assertTrue(server.run("entities").contains("PLAYER at 120.00 64.00 21.17"));
	}

	@Test
	void aDamagedPieceIsRepairedWithFuelWhileFuelLasts() {
		fly(60);
		// The worn piece goes back to slot 0 and is held, with one Energy Cells beside it.
		server.run("Steve click 38", "Steve click 0", "Steve slot 0", "give Steve REDSTONE 1 &bEnergy Cells");
		assertTrue(server.run("Steve move 5 64 0", "Steve left").contains("[to Steve] You cannot do that here!"));
		server.run("Steve move 120 64 0", "Steve left", "tick 40");
		String inv = server.run("Steve inv");
		// One cell brings the damage down to 10 and is used up; of two more, one finishes the
		// repair and one is left.
		assertTrue(inv.contains("0: 1 x DIAMOND_CHESTPLATE damage 10 'JetPack'") && !inv.contains("REDSTONE"));
		server.run("give Steve REDSTONE 2 &bEnergy Cells", "Steve left", "tick 40");
		inv = server.run("Steve inv");
		assertTrue(inv.contains("0: 1 x DIAMOND_CHESTPLATE 'JetPack'") && inv.contains("1 x REDSTONE 'Energy Cells'"));
	}
}
