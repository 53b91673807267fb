/*
 * Checks player rules on a StandIn server: the fixed inventory layout, death counts, the spawn
 * area and the PVP setting, zombies mode, block breaking, registered signs, chat modes and squads.
 * A test that changes config.yml closes its first server, rewrites the file with dataFile and
 * starts a second server on the same folder, so the new setting is read at start. Players are
 * placed near 30 64 30 to keep them out of the spawn area, which covers 1 64 1.
 */
package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerRulesTest {

	@TempDir
	Path folder;

	@Test
	void aJoiningPlayerGetsTheLayoutThatStaysAfterDeathAndCannotBeMoved() {
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "join Bob", "Steve move 30 64 30", "Bob move 31 64 30");
			// Slot 10 holds a glass pane; Steve is not the diamond holder, so that slot is not
			// left free for the diamond.
			assertTrue(server.run("Steve inv").contains("[inv Steve] 10: 1 x GRAY_STAINED_GLASS_PANE ' '"));
			// Clicking the pane does not move it, so it is still in place afterwards.
			server.run("Steve click 10");
			assertTrue(server.run("Steve inv").contains("[inv Steve] 10: 1 x GRAY_STAINED_GLASS_PANE ' '"));
			// Yaw 90 faces -x, so Bob at x 31 looks at Steve one block away. Two level Rifle shots
			// are headshots of 12 each, and 24 is more than Steve's 20 health.
			String death = server.run("give Bob IRON_HOE 1 &fRifle", "Bob move 31 64 30 90 0", "Bob right", "tick 12", "Bob right", "tick 3", "entities");
			// The death message is the victim's name, the killer's way of killing and the killer's
			// name.
			assertTrue(death.contains("Steve was headshot by Bob"), death);
			// only what is not part of the layout falls to the ground
			assertFalse(death.contains("GLASS"), death);
			server.run("Steve respawn");
			// The layout comes back after respawn; slot 33 holds the last glass pane.
			assertTrue(server.run("Steve inv").contains("[inv Steve] 33: 1 x GRAY_STAINED_GLASS_PANE ' '"));
		}
	}

	@Test
	void aPlayerKilledTwiceCountsTwoDeaths() {
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "join Bob", "give Bob DIAMOND_HOE 1 &fSniper", "Bob move 31 64 30 90 0", "Steve move 30 64 30", "Bob right",
					"tick 41", "Steve respawn", "Steve move 30 64 30", "Bob right", "tick 3");
			// Each death calls addDeath once, so two kills give Deaths: 2.
			assertTrue(server.run("Steve /withered stats").contains("[to Steve] Deaths: 2"));
		}
	}

	@Test
	void spawnIsSafeAndPvpFollowsTheSetting() throws Exception {
		try (StandIn server = new StandIn(folder)) {
			// Bob at 1 64 1 is in the spawn area, so Steve's hit does no damage and Bob cannot
			// drop items there.
			server.run("join Steve", "join Bob", "Bob move 1 64 1", "Steve hit 2");
			assertEquals(20, server.health("Bob"));
			String drop = server.run("give Bob BREAD 1", "Bob drop", "entities");
			assertTrue(drop.contains("[to Bob] You cannot do that here!") && !drop.contains("DROPPED_ITEM"), drop);
			server.run("Bob move 30 64 30", "Steve move 30 64 31", "Steve hit 2");
			// Outside the spawn area the same hit lands.
			assertEquals(19, server.health("Bob"));
		}
		// With enablePVP set to false, the same hit outside the spawn area does nothing.
		StandIn.dataFile(folder, "config.yml", "enablePVP: true=>enablePVP: false");
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "join Bob", "Bob move 30 64 30", "Steve move 30 64 31", "Steve hit 2");
			assertEquals(20, server.health("Bob"));
		}
	}

	@Test
	void zombiesModeStrengthensZombiesKeepsThemFromBurningAndStopsOtherMonsters() throws Exception {
		// Each argument is an old=>new replacement in config.yml.
		StandIn.dataFile(folder, "config.yml", "zombiesMode: false=>zombiesMode: true", "zombieHealth: 20=>zombieHealth: 40");
		try (StandIn server = new StandIn(folder)) {
			String mobs = server.run("join Steve", "give Steve ZOMBIE_SPAWN_EGG 1", "give Steve CREEPER_SPAWN_EGG 1", "Steve right 30 63 30",
					"Steve slot 1", "Steve right 31 63 30", "burn 2", "tick 40", "entities");
			// Two spawn eggs are used on blocks at y 63. The zombie still has its 40 health after
			// burn 2 and forty ticks, and the creeper never appears.
			assertTrue(mobs.contains("ZOMBIE at 30.50 64.00 30.50 health 40.0"), mobs);
			assertFalse(mobs.contains("CREEPER at"), mobs);
		}
	}

	@Test
	void aWorldThatIsNotDestructibleKeepsItsBlocks() throws Exception {
		try (StandIn server = new StandIn(folder)) {
			// The glass Steve placed breaks, but the grass two blocks ahead of him does not.
			server.run("join Steve", "Steve move 30 64 30", "give Steve GLASS 1", "Steve place 30 64 31", "Steve break 30 64 31", "Steve break 30 63 32");
			// glass is breakable, grass is not
			assertTrue(server.run("block 30 64 31").contains("minecraft:air"));
			// Grass is not among the blocks a player may break.
			assertTrue(server.run("block 30 63 32").contains("minecraft:grass_block"));
		}
		StandIn.dataFile(folder, "config.yml", "destructableWorld: true=>destructableWorld: false");
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "Steve move 30 64 30", "give Steve GLASS 1", "Steve place 30 64 33", "Steve break 30 64 33",
					"give Steve IRON_SHOVEL 1 &cRocket Launcher", "Steve move 30 64 30 0 45", "Steve right", "tick 5");
			assertTrue(server.run("block 30 64 33").contains("minecraft:glass"));
			assertTrue(server.run("block 30 63 32").contains("minecraft:grass_block"));
		}
	}

	@Test
	void aRegisteredSignIsBrokenOnlyByASneakingOp() {
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "join Bob", "op Steve", "Steve move 30 64 30", "Bob move 30 64 30", "give Steve SIGN 2", "Steve sneak on");
			// A sneaking op who places a sign registers it.
			assertTrue(server.run("Steve place 30 64 32").contains("[to Steve] Registered sign"));
			// Neither Bob, who is not an op, nor Steve without sneaking can break the sign.
			server.run("Bob break 30 64 32", "Steve sneak off", "Steve break 30 64 32");
			assertTrue(server.run("block 30 64 32").contains("minecraft:sign"));
			server.run("Steve sneak on");
			assertTrue(server.run("Steve break 30 64 32").contains("[to Steve] Removed sign"));
			assertTrue(server.run("block 30 64 32").contains("minecraft:air"));
		}
	}

	@Test
	void chatReachesWhoTheModeSays() {
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "join Bob", "join Far", "op Steve", "Steve move 30 64 30", "Bob move 40 64 30", "Far move 200 64 30");
			// The starting mode is nearby: Bob, 10 blocks away, hears it, and Far, 170 blocks
			// away, does not.
			String nearby = server.run("Steve say hello");
			assertTrue(nearby.contains("[to Bob] [NEARBY] <Steve> hello") && !nearby.contains("[to Far]"), nearby);
			// Clicking the chat item in slot 9 steps the mode from nearby to squad, and the next
			// click steps it to global.
			assertTrue(server.run("Steve click 9").contains("[to Steve] You are now speaking to SQUAD"));
			server.run("Steve /squad create", "Steve /squad invite Far", "Far /squad accept");
			String squad = server.run("Steve say team");
			assertTrue(squad.contains("[to Far] [SQUAD] <Steve> team") && !squad.contains("[to Bob]"), squad);
			server.run("Steve click 9");
			assertTrue(server.run("Steve say all").contains("[to Bob] [GLOBAL] <Steve> all"));
		}
	}

	@Test
	void leavingTheWorldsLeavesTheSquad() {
		try (StandIn server = new StandIn(folder)) {
			// Moving into world_nether and back leaves Steve outside any squad.
			server.run("join Steve", "op Steve", "Steve /squad create", "Steve move 0 64 0 0 0 world_nether", "Steve move 0 64 0 0 0 world");
			assertTrue(server.run("Steve /squad chat hi").contains("[to Steve] You are not in a squad"));
		}
	}
}
