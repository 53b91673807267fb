package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpecialEventTest {

	@TempDir
	Path folder;

	@Test
	void eventsAtAPointOfInterest() throws Exception {
		new StandIn(folder).close();
		// drop crates are empty, and a weapons cache holds the first gun of guns.yml, the Rifle, alone
		for (String name : new String[] { "ammo", "guns", "lootItems", "grenades", "deployables", "armor" }) {
			Path data = folder.resolve("plugins/Withered/" + name + ".yml");
			String text = Files.readString(data).replaceAll("(DropCrate|WeaponsCache): [0-9.]+", "$1: 0.0");
			Files.writeString(data, name.equals("guns") ? text.replaceFirst("WeaponsCache: 0.0", "WeaponsCache: 100.0") : text);
		}
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "op Steve", "Steve move 30 64 30", "Steve /withered setpointofinterest");
			assertTrue(server.run("Steve /withered spawn dropCrateEvent").contains("[to Steve] A drop crate has landed at 30, 64, 30"));
			assertTrue(server.run("block 30 64 30").contains("minecraft:chest"));
			assertTrue(server.run("Steve /withered spawn weaponsCacheEvent").contains("[to Steve] A weapons cache has been found at 30, 64, 30"));
			String cache = server.run("block 30 64 30");
			assertTrue(cache.contains("x IRON_HOE") && cache.split(" x ").length == 2, cache);
			assertTrue(server.run("Steve /withered spawn mechSuitEvent").contains("[to Steve] A mech suit has landed at 30, 64, 30"));
		}
		assertTrue(Files.readString(folder.resolve("plugins/Withered/mechData.yml")).contains("x: 30.0"));
	}

	@Test
	void theDiamondPassesToTheKillerWhoWinsByHoldingIt() throws Exception {
		StandIn.dataFile(folder, "config.yml", "endGameTime: 600=>endGameTime: 5", "keepInvOnReset: false=>keepInvOnReset: true");
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "op Steve", "Steve move 30 64 30 0 0", "Steve /withered setpointofinterest", "Steve /withered spawn mechSuitEvent");
			assertTrue(server.run("Steve /withered spawn endGameEvent").contains("[to Steve] You have the end game diamond! Stay alive!"));
			String join = server.run("join Bob", "Bob move 30 64 35 180 0", "give Bob IRON_HOE 1 &fRifle", "Bob right", "tick 12", "Bob right", "tick 3");
			assertTrue(join.contains("Steve was shot by Bob") || join.contains("Steve was headshot by Bob"), join);
			assertTrue(server.run("Bob inv").contains("10: 1 x DIAMOND 'End Game Diamond'"));
			assertTrue(server.run("Bob /withered stats").contains("[to Bob] Kills: 1"));
			assertTrue(server.run("tick 100").contains("[to Bob] Bob has won the game!"));
			assertTrue(server.run("Bob /withered stats").contains("[to Bob] Games won: 1"));
			// a minute later the worlds are reset from their backups and the server stops
			Files.createDirectories(folder.resolve("plugins/Withered/BackupWorlds/world"));
			Files.writeString(folder.resolve("plugins/Withered/BackupWorlds/world/blocks.txt"), "30 64 31 minecraft:stone\n");
			String reset = server.run("tick 1200");
			assertTrue(reset.contains("[kick Bob] The world is being reset"), reset);
		}
		try (StandIn server = new StandIn(folder)) {
			assertTrue(server.run("block 30 64 31").contains("minecraft:stone"));
			// Bob's data is of the level before the reset: he is sent from where he left to the spawn
			assertTrue(server.run("join Bob", "entities").contains("PLAYER at 0.50 64.00 0.50"));
			assertTrue(server.run("Bob inv").contains("IRON_HOE"));
		}
		assertEquals(1, Files.readAllLines(folder.resolve("plugins/Withered/generalData.yml")).stream().filter(l -> l.equals("resetLevel: 1")).count());
		assertEquals("mechs: ''", Files.readString(folder.resolve("plugins/Withered/mechData.yml")).trim());
	}

	@Test
	void aHolderWhoDiesWithOneOtherPlayerOnlineKeepsTheDiamond() {
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "op Steve", "Steve /withered spawn endGameEvent", "join Bob", "Steve /withered give grenades", "Steve slot 5");
			assertTrue(server.run("Steve move 30 64 30 0 90", "Steve right", "tick 20").contains("[to Bob] Steve died"));
			server.run("Steve respawn");
			assertTrue(server.run("Steve inv").contains("10: 1 x DIAMOND 'End Game Diamond'"));
		}
	}
}
