/*
 * Each test starts a server in its own temporary folder, where Steve places a deployable from an
 * ARMOR_STAND item and Alex fires his sniper across its field at Bob. Results are read from the
 * entity list, inventories and messages, and entities are addressed by the id found on their line.
 * The tests cover blocked shots, pick-up refused while under attack or after an EMP, a squad
 * shield pushing outsiders away, a changed value in deployables.yml, and bases restored after a
 * restart.
 */
package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Steve places a deployable on the block 45 63 0 (its base stands at 45.5 64 0.5, range 5); Alex
 * shoots the sniper east from outside at Bob, inside it.
 */
class DeployableTest {

	@TempDir
	Path folder;
	StandIn server;

	@BeforeEach
	void start() {
		server = new StandIn(folder);
		// Alex faces east (yaw -90) from x 30, holding the sniper in slot 2; Bob at 48 64 3 is
		// about 3.5 blocks from the base at 45.5 64 0.5, inside range 5.
		server.run("join Steve", "join Alex", "join Bob", "op Alex", "Alex /withered give guns", "Alex move 30 64 3 -90 2", "Alex slot 2",
				"Bob move 48 64 3", "Steve move 60 64 0");
	}

	@AfterEach
	void stop() {
		server.close();
	}

	/** Steve places the named deployable and waits until its field has grown. */
	private void deploy(String name) {
		// Right-clicking the block at 45 63 0 puts the base on top of it, and 30 ticks give the
		// field time to grow.
		server.run("give Steve ARMOR_STAND 1 " + name, "Steve right 45 63 0", "tick 30");
	}

	/** The id of the entity listed with that text. */
	private String id(String text) {
		// Pattern.quote keeps the text literal, and [^\n]* keeps the match on one entity line; the
		// first match wins, and "none" comes back when no line matches.
		Matcher m = Pattern.compile("\\[entity\\] world (\\d+) [^\\n]*" + Pattern.quote(text)).matcher(server.run("entities"));
		return m.find() ? m.group(1) : "none";
	}

	@Test
	void aShieldDeployedBlocksAProjectileFromOutside() {
		deploy("&aShield");
		assertFalse(server.run("Steve inv").contains("ARMOR_STAND"));
		assertTrue(server.run("entities").contains("ARMOR_STAND at 45.50 64.00 0.50 health 20.0 invisible no base plate helmet 1 x EMERALD_BLOCK"));
		server.run("Alex right", "tick 10");
		// Bob keeps full health while the sniper took one point of wear, so the shot was fired and
		// the shield stopped it.
		assertTrue(server.run("entities").contains("health 20.0 Bob"));
		assertTrue(server.run("Alex inv").contains("DIAMOND_HOE damage 1 'Sniper'"));
	}

	@Test
	void pickUpIsRefusedWhileUnderAttack() {
		deploy("&aShield");
		server.run("Alex right", "tick 10");
		assertTrue(server.run("Steve use " + id("EMERALD_BLOCK")).contains("[to Steve] This deployable is under attack!"));
		// The shot has just hit the shield, so pick-up is refused; 600 ticks later it succeeds,
		// giving the item back and removing the base.
		server.run("tick 600", "Steve use " + id("EMERALD_BLOCK"), "tick 1");
		assertTrue(server.run("Steve inv").contains("ARMOR_STAND 'Shield'"));
		assertFalse(server.run("entities").contains("ARMOR_STAND"));
	}

	@Test
	void anEmpDisablesADeployableForItsTime() {
		deploy("&aShield");
		// Carl throws the slot 2 grenade east from x 40; 41 ticks later it has gone off on the
		// shield.
		server.run("join Carl", "op Carl", "Carl /withered give grenades", "Carl move 40 64 0 -90 0", "Carl slot 2", "Carl right", "tick 41");
		assertTrue(server.run("Steve use " + id("EMERALD_BLOCK")).contains("[to Steve] This deployable is disabled by an EMP!"));
		server.run("Alex right", "tick 10");
		// With the shield disabled, the shot reaches Bob and takes him from 20 to 8.
		assertTrue(server.run("entities").contains("health 8.0 Bob"));
		server.run("tick 600", "Alex right", "tick 10");
		// The second shot wears the sniper again but leaves Bob at 8, so the shield works again
		// after 600 ticks.
		assertTrue(server.run("entities").contains("health 8.0 Bob"));
		assertTrue(server.run("Alex inv").contains("DIAMOND_HOE damage 2 'Sniper'"));
	}

	@Test
	void aSquadShieldPushesOutPlayersOfOtherSquadsAndHurtsThemWhileItsOwnerIsOnline() {
		server.run("op Steve", "Steve /squad create", "Steve /squad invite Alex", "Alex /squad accept", "Alex move 47 64 0");
		deploy("&9Squad Shield");
		String inside = server.run("entities");
		// Alex, in Steve's squad, stays at 47 64 0 with full health, while Bob is pushed from 48
		// 64 3 to 49.85 64 4.85 and loses 2 health.
		assertTrue(inside.contains("at 47.00 64.00 0.00 health 20.0 Alex") && inside.contains("at 49.85 64.00 4.85 health 18.0 Bob"), inside);
		// Once Steve has quit, Bob steps back in and is still at 18 after 30 ticks.
		server.run("Steve quit", "Bob move 48 64 3", "tick 30");
		assertTrue(server.run("entities").contains("health 18.0 Bob"));
	}

	@Test
	void aDeployableWithAWrongValueInItsFileStillLoadsAndDeploys() throws Exception {
		// The server is closed before the file is changed, so the new server reads the changed
		// value when it loads.
		server.close();
		StandIn.dataFile(folder, "deployables.yml", "health: 50.0=>health: 50");
		server = new StandIn(folder);
		server.run("join Steve", "Steve move 60 64 0");
		deploy("&cHeal Station");
		assertTrue(server.run("entities").contains("helmet 1 x REDSTONE_BLOCK"));
	}

	@Test
	void deployablesAreRestoredAfterARestart() {
		deploy("&cHeal Station");
		server.run("give Steve ARMOR_STAND 1 &aShield", "Steve right 45 63 10");
		// Steve picks the Shield up again, so only the Heal Station should come back after the
		// restart.
		server.run("Steve use " + id("EMERALD_BLOCK"));
		server.close();
		server = new StandIn(folder);
		String bases = server.run("entities");
		assertTrue(bases.contains("ARMOR_STAND at 45.50 64.00 0.50 health 20.0 invisible no base plate helmet 1 x REDSTONE_BLOCK"));
		assertFalse(bases.contains("EMERALD_BLOCK"));
		// the restored station heals a hurt player by 5 while below 15
		server.run("join Alex", "join Bob", "Bob move 60 64 0");
		for (int i = 0; i < 6; i++) {
			// Six hits, ten ticks apart, bring Bob down to 14, just below 15.
			server.run("Alex hit " + id("Bob"), "tick 10");
		}
		assertTrue(server.run("entities").contains("health 14.0 Bob"));
		server.run("Bob move 47 64 0", "tick 20");
		// At 47 64 0 Bob is inside the station's field, and twenty ticks take him from 14 to 19.
		assertTrue(server.run("entities").contains("health 19.0 Bob"));
	}
}
