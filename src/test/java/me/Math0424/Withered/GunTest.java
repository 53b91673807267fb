/*
 * Drives a StandIn server with script lines and checks the guns by what the run output shows
 * afterwards: Bob's health, inventory lines, block names and entity listings. Each test builds a
 * fresh server on its own temporary folder in start and closes it in stop, so a data file
 * rewritten by one test never reaches another. Steve stands at 30 64 0 facing Bob at z 5, far
 * enough out that firing is not refused as it is near the spawn.
 */
package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GunTest {

	/**
	 * JUnit gives each test a new empty directory; the plugin's data files are written under it.
	 */
	@TempDir
	Path folder;
	StandIn server;

	/** Steve faces Bob five blocks away, far from the spawn. */
	@BeforeEach
	void start() {
		server = new StandIn(folder);
		// Yaw 0 faces +z and yaw 180 faces -z, so the two face each other; pitch 0 keeps both
		// level, so a shot fired straight ahead meets Bob's head.
		server.run("join Steve", "join Bob", "Steve move 30 64 0 0 0", "Bob move 30 64 5 180 0");
	}

	@AfterEach
	void stop() {
		server.close();
	}

	@Test
	void aShotHitsTheTargetAndIsCounted() {
		// The three ticks let the bullet cover the five blocks before health is read.
		server.run("give Steve IRON_HOE 1 &fRifle", "Steve right", "tick 3");
		// standing level with Bob, the bullet meets his head: the Rifle's 12 headshot damage
		assertEquals(8, server.health("Bob"));
		// Stats live in the player data, and this one shot counts as one bullet fired.
		assertTrue(server.run("Steve /withered stats").contains("[to Steve] Bullets fired: 1"));
	}

	@Test
	void aBodyShotDealsTheBulletDamage() {
		// Sneaking lowers Steve's line of fire from Bob's head to his body: 20 - 14 = 6 damage
		// instead of the 12 a headshot does.
		server.run("give Steve IRON_HOE 1 &fRifle", "Steve sneak on", "Steve right", "tick 3");
		assertEquals(14, server.health("Bob"));
	}

	@Test
	void theScopeZoomsWhileASniperHolderSneaks() {
		// Twenty ticks let Steve join the scoped set; heartBeat then renews a 3-tick slowness on
		// every tick while he stays in it.
		server.run("give Steve DIAMOND_HOE 1 &fSniper", "Steve sneak on", "tick 20");
		assertTrue(server.run("entities").contains("SLOW Steve"));
		// Once he stops sneaking, nothing renews the slowness, and the last 3-tick effect runs out
		// within these three ticks.
		server.run("Steve sneak off", "tick 3");
		assertFalse(server.run("entities").contains("SLOW Steve"));
		// Moving to slot 1, away from the Sniper, also ends the zoom even though Steve is still
		// sneaking.
		server.run("Steve sneak on", "Steve slot 1", "tick 3");
		assertFalse(server.run("entities").contains("SLOW Steve"));
	}

	@Test
	void reloadingUsesAmmoAndNeedsIt() {
		// One shot leaves the Rifle at damage 1, so one round is used; the left click starts a
		// reload, but with no Bullets nothing changes.
		server.run("give Steve IRON_HOE 1 &fRifle", "Steve right", "tick 3", "Steve left", "tick 20");
		// no ammo: the gun stays used
		assertTrue(server.run("Steve inv").contains("0: 1 x IRON_HOE damage 1 'Rifle'"));
		// With five Bullets, one reload step repairs the single point of damage and uses one
		// Bullet, leaving 4.
		server.run("give Steve IRON_NUGGET 5 &7Bullets", "Steve left", "tick 20");
		String inv = server.run("Steve inv");
		assertTrue(inv.contains("0: 1 x IRON_HOE 'Rifle'"));
		assertTrue(inv.contains("1: 4 x IRON_NUGGET 'Bullets'"));
	}

	@Test
	void aReloadStepLargerThanTheUsedRoundsStopsAtAFullGun() throws Exception {
		server.close();
		// Old=>new replacements rewrite guns.yml before the second server reads it, so each reload
		// step restores 2 durability while only 1 round has been used.
		StandIn.dataFile(folder, "guns.yml", "gunReloadDurability: 1=>gunReloadDurability: 2");
		server = new StandIn(folder);
		server.run("join Steve", "give Steve IRON_HOE 1 &fRifle", "give Steve IRON_NUGGET 5 &7Bullets", "Steve right", "tick 12", "Steve left", "tick 40");
		String inv = server.run("Steve inv");
		// The gun ends undamaged and only one Bullet is taken, so the reload stops at a full gun.
		// The inventory text is the failure message.
		assertTrue(inv.contains("0: 1 x IRON_HOE 'Rifle'") && inv.contains("1: 4 x IRON_NUGGET 'Bullets'"), inv);
	}

	@Test
	void noShotWhileReloadingInSpawnOrJustAfterASlotChange() {
		server.run("give Steve IRON_HOE 1 &fRifle", "give Steve IRON_NUGGET 5 &7Bullets", "Steve right", "tick 12", "Steve left");
		// A reload has just started, so this click is refused.
		assertTrue(server.run("Steve right").contains("[to Steve] You cannot fire while reloading!"));
		server.run("tick 60", "Steve slot 1", "Steve slot 0", "Steve right", "tick 3");
		assertEquals(8, server.health("Bob"));
		// At x 2 Steve is inside the spawn area, where firing is refused.
		server.run("Steve move 2 64 0 0 0");
		assertTrue(server.run("Steve right").contains("[to Steve] You cannot do that here!"));
	}

	@Test
	void automaticFireStopsWhenTheClickEnds() {
		server.run("Bob move 30 64 40 180 0", "give Steve STONE_HOE 1 &fSMG", "Steve right", "tick 40");
		String inv = server.run("Steve inv");
		// A single click on the automatic SMG fires a short burst, seen as 2 to 4 points of damage
		// on the hoe.
		assertTrue(inv.matches("(?s).*0: 1 x STONE_HOE damage [2-4] 'SMG'.*"), inv);
		server.run("tick 40");
		// Forty more ticks change nothing: the click's entry in gunRightClick has run down to 0,
		// so the fire loop has stopped.
		assertEquals(inv, server.run("Steve inv"));
	}

	@Test
	void aThirdPrimaryGunIsNotPickedUp() {
		// The two shots kill Bob, who drops the Shotgun at z 5. Steve walks onto it while he
		// already holds two primary guns, so it stays where it fell.
		server.run("give Bob GOLDEN_HOE 1 &fShotgun", "give Steve IRON_HOE 1 &fRifle", "give Steve DIAMOND_HOE 1 &fSniper",
				"Steve right", "tick 12", "Steve right", "tick 20", "Steve move 30 64 5", "tick 20");
		assertFalse(server.run("Steve inv").contains("Shotgun"));
		// Alex holds no guns and picks up the same Shotgun, which shows it was lying there all
		// along.
		server.run("join Alex", "Alex move 30 64 5", "tick 5");
		assertTrue(server.run("Alex inv").contains("GOLDEN_HOE 'Shotgun'"));
	}

	@Test
	void eachBulletTypeDoesItsWork() {
		// the laser hits at once
		server.run("give Steve GOLDEN_SHOVEL 1 &bLaser", "Steve right");
		// Health 12 means 8 damage with no tick run at all, because the laser needs no travel
		// time.
		assertEquals(12, server.health("Bob"));
		// a rocket blows a hole in the ground
		server.run("Bob respawn", "Bob move 30 64 8 180 0", "give Steve IRON_SHOVEL 1 &cRocket Launcher", "Steve slot 1", "tick 11", "Steve right", "tick 5");
		// The block under the space between the players is gone.
		assertTrue(server.run("block 30 63 6").contains("minecraft:air"));
		// flames burn while they keep coming, and after
		server.run("Bob respawn", "Bob move 30 64 8 180 0", "give Steve WOODEN_HOE 1 &6Flamethrower", "Steve slot 2", "tick 11");
		for (int i = 0; i < 10; i++) {
			// Ten clicks four ticks apart keep the flames coming long enough to set Bob alight.
			server.run("Steve right", "tick 4");
		}
		double burning = server.health("Bob");
		assertTrue(burning < 20);
		server.run("tick 40");
		// The fire keeps hurting Bob after the last click.
		assertTrue(server.health("Bob") < burning);
		// a tracker rocket turns to a target off its line
		server.run("Bob respawn", "Bob move 36 64 10 180 0", "give Steve DIAMOND_SHOVEL 1 &cTracker Launcher", "Steve slot 3", "tick 11", "Steve right", "tick 20");
		assertTrue(server.health("Bob") < 20);
		// a nuke clears a ball and chars the blocks around it
		server.run("Bob respawn", "Bob move 30 64 8 180 0", "give Steve BOW 1 &4Nuke", "Steve slot 4", "tick 11", "Steve right", "tick 5");
		// The ground at the impact point is cleared to air, and three blocks lower the blocks are
		// turned to coal.
		assertTrue(server.run("block 30 63 8").contains("minecraft:air"));
		assertTrue(server.run("block 30 60 8").contains("minecraft:coal_block"));
		// the teleporter moves the shooter onto the block where it points
		server.run("give Steve WOODEN_SHOVEL 1 &bTeleporter", "Steve slot 5", "tick 11", "Steve move 30 64 0 0 45", "Steve right", "tick 5");
		assertTrue(server.run("entities").contains("PLAYER at 30.50 64.00 1.50"));
	}
}
