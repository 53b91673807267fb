/*
 * Each test starts a server in its own temporary folder, where Steve throws grenades from a fixed
 * spot. The results are read from the entity list, block states, messages and stats after set tick
 * counts. The tick counts set the timing: a fuse grenade is still flying at tick 40 and goes off
 * at tick 41, an impact grenade goes off when it lands, and cluster and singularity grenades leave
 * entities behind for fixed times. Other tests cover a throw refused where Steve joins, a throw
 * from above the world, an EMP with a deployable in another world, and a whole-number value in
 * grenades.yml.
 */
package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Steve throws east from x 30 (hotbar: 0 grenade, 1 cluster, 3 flashbang, 4 gas, 5 impact, 6 singularity, 7 smoke); a throw lands near 44.3 64 0. */
class GrenadeTest {

	@TempDir
	Path folder;
	StandIn server;

	@BeforeEach
	void start() {
		server = new StandIn(folder);
		server.run("join Steve", "join Alex", "op Steve", "Steve /withered give grenades");
	}

	@AfterEach
	void stop() {
		server.close();
	}

	@Test
	void aThrownGrenadeGoesOffAfterItsFuse() {
		// From where Steve joins, the throw is refused with that message and nothing is thrown.
		assertTrue(server.run("Steve right").contains("[to Steve] You cannot do that here!"));
		// Facing east (yaw -90, pitch 0) from x 30, the grenade lands near 44.3, by Alex at 44.
		server.run("Steve move 30 64 0 -90 0", "Alex move 44 64 0", "Steve right");
		assertFalse(server.run("Steve inv").contains("FIRE_CHARGE"));
		String fuse = server.run("tick 40", "entities");
		// At tick 40 the grenade is still an entity and Alex has full health; one more tick sets
		// it off, the death message names the thrower, and the block below is destroyed.
		assertTrue(fuse.contains("FIRE_CHARGE 'Grenade'") && fuse.contains("health 20.0 Alex"));
		assertTrue(server.run("tick 1").contains("[to Alex] Alex was blown up by a grenade from Steve"));
		assertTrue(server.run("block 44 63 0").contains("minecraft:air"));
		assertTrue(server.run("Steve /withered stats").contains("Grenades thrown: 1"));
	}

	@Test
	void impactClusterAndSingularityGrenadesGoOffTheirOwnWay() {
		server.run("Steve move 30 64 0 -90 0", "Alex move 44 64 0", "Steve slot 5", "Steve right");
		String impact = server.run("tick 10", "entities", "block 40 63 0");
		// Ten ticks are enough for the impact grenade to land and go off: its slime ball is gone,
		// Alex is no longer at full health, and block 40 63 0 is air.
		assertFalse(impact.contains("SLIME_BALL") || impact.contains("health 20.0 Alex"));
		assertTrue(impact.contains("minecraft:air"));

		server.run("Steve slot 1", "Steve right");
		// Six parts after splitting on "TNT" means five TNT entries once the cluster has gone off;
		// forty ticks later none are left.
		assertTrue(server.run("tick 41", "entities").split("TNT").length == 6);
		assertFalse(server.run("tick 40", "entities").contains("TNT"));

		server.run("Steve slot 6", "Steve right");
		// By tick 61 the singularity has lifted the block at 44 63 0 as a falling block; its
		// grenade entity is still listed 98 ticks later and gone one tick after.
		String lifted = server.run("tick 61", "entities", "block 44 63 0");
		assertTrue(lifted.contains("FALLING_BLOCK") && lifted.contains("[block] 44 63 0 minecraft:air"));
		assertTrue(server.run("tick 98", "entities").contains("Singularity Grenade"));
		assertFalse(server.run("tick 1", "entities").contains("Singularity Grenade"));
	}

	@Test
	void anImpactGrenadeThrownAboveTheWorldFallsToTheGroundFirst() {
		// Pitch 60 throws downward from y 300; the impact grenade is still listed after 10 ticks
		// and has gone off within 200 more.
		server.run("Steve move 30 300 0 -90 60", "Steve slot 5", "Steve right");
		assertTrue(server.run("tick 10", "entities").contains("Impact Grenade"));
		assertFalse(server.run("tick 200", "entities").contains("Impact Grenade"));
	}

	@Test
	void anEmpGoesOffWithADeployableInAnotherWorld() {
		// Alex's Shield stands in world_nether while Steve throws the EMP in the main world; the
		// EMP still goes off by tick 41.
		server.run("Alex move 60 64 0 0 0 world_nether", "give Alex ARMOR_STAND 1 &aShield", "Alex right 45 63 0",
				"Steve move 30 64 0 -90 0", "Steve slot 2", "Steve right");
		assertFalse(server.run("tick 41", "entities").contains("EMP Grenade"));
	}

	@Test
	void aGrenadeWithAWholeThrowMultiplierIsStillGivenAndThrown() throws Exception {
		server.close();
		StandIn.dataFile(folder, "grenades.yml", "throwMultiplier: 1.5=>throwMultiplier: 2");
		server = new StandIn(folder);
		server.run("join Steve", "Steve /withered give grenades", "Steve move 30 64 0 -90 0", "Steve slot 0", "Steve right");
		// The grenade is still handed out and thrown, showing as an entity one tick later.
		assertTrue(server.run("tick 1", "entities").contains("FIRE_CHARGE 'Grenade'"));
	}

	@Test
	void aFlashbangDroppedAtTheFeetBlindsAPlayerFacingIt() {
		// Pitch 90 drops the flashbang at Steve's feet at x 30; Alex at x 35 faces west (yaw 90)
		// toward it and is blinded.
		server.run("Steve move 30 64 0 -90 90", "Alex move 35 64 0 90 0", "Steve slot 3", "Steve right");
		assertTrue(server.run("tick 40", "entities").contains("health 20.0 BLINDNESS Alex"));
	}

	@Test
	void flashbangSmokeAndGasBlindPlayersAround() {
		server.run("join Bob", "join Carl", "join Dan", "join Hal", "give Carl STONE 2", "Steve move 30 64 0 -90 0", "Alex move 50 64 0 90 0",
				"Hal move 44 64 -10 0 0", "Bob move 50 64 3 -90 0", "Carl move 56 64 0 90 0", "Carl place 52 64 0", "Carl place 52 65 0",
				"Dan move 85 64 3 90 0", "Steve slot 3", "Steve right");
		// Alex and Hal (looking south) face it; Bob looks away, Carl is behind a wall, Dan is over 40 blocks off
		String flash = server.run("tick 40", "entities");
		assertTrue(flash.contains("health 20.0 BLINDNESS Alex") && flash.contains("health 20.0 BLINDNESS Hal"));
		assertTrue(flash.contains("health 20.0 Bob") && flash.contains("health 20.0 Carl") && flash.contains("health 20.0 Dan"));

		// Smoke (slot 7) is thrown east to land near Eve; Steve then turns west (yaw 90) and
		// throws gas (slot 4) toward Fred at x 14.
		server.run("join Eve", "join Gina", "join Fred", "Eve move 46 64 0", "Gina move 44 64 8", "Fred move 14 64 0", "Steve slot 7",
				"Steve right", "Steve move 30 64 0 90 0", "Steve slot 4", "Steve right");
		String clouds = server.run("tick 40", "entities");
		// Smoke blinds Eve at 46 but not Gina, 8 blocks south of the landing point; the gas takes
		// 2 health from Fred and adds confusion to the blindness.
		assertTrue(clouds.contains("health 20.0 BLINDNESS Eve") && clouds.contains("health 20.0 Gina"));
		assertTrue(clouds.contains("health 18.0 BLINDNESS CONFUSION Fred"));
	}
}
