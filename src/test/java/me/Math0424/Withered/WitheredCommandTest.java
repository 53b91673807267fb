/*
 * Tests the /withered command for an operator, the console and a plain player. Before each test,
 * Steve is made operator and Bob is not. The checks cover item kits, money, stats, tab completion
 * and the saving of points of interest and vehicle spawn points to generalData.yml. Money shows up
 * as lore on the souls paper in inventory slot 18.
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

class WitheredCommandTest {

	@TempDir
	Path folder;
	StandIn server;

	@BeforeEach
	void start() {
		server = new StandIn(folder);
		server.run("join Steve", "join Bob", "op Steve", "Steve move 30 64 30");
	}

	@AfterEach
	void stop() {
		server.close();
	}

	@Test
	void anOpIsGivenEachKindOfItemAndStatsAreShown() {
		assertTrue(server.run("Steve /withered give grenades").contains("[to Steve] You have been givin all of the grenades"));
		assertTrue(server.run("Steve /withered give armor").contains("[to Steve] You have been givin all of the armor"));
		assertTrue(server.run("Steve /withered give structures").contains("[to Steve] You have been givin all of the structures"));
		assertTrue(server.run("Steve /withered give money").contains("[to Steve] you have been given 100 currency"));
		String inv = server.run("Steve inv");
		assertTrue(inv.contains("FIRE_CHARGE 'Grenade'") && inv.contains("DIAMOND_CHESTPLATE 'JetPack'") && inv.contains("ENDER_CHEST 'Structure : bank'"), inv);
		// The 100 currency from `give money` is held as the souls paper's lore value.
		assertTrue(inv.contains("18: 1 x PAPER 'souls' lore [100]"), inv);
		String stats = server.run("Steve /withered stats");
		// With no kills and no deaths, kills divided by deaths in floating point is 0/0, which
		// prints as NaN.
		assertTrue(stats.contains("[to Steve] Stats of Steve") && stats.contains("[to Steve] Kills/Deaths: NaN") && stats.contains("[to Steve] Games won: 0"), stats);
		assertTrue(server.run("Steve /withered stats Nobody").contains("[to Steve] No playerData found!"));
	}

	@Test
	void theConsoleGivesMoneyToAnOnlinePlayer() {
		// A line without a slash and without a player name is run as the console. An unknown
		// player name gets the format message.
		assertTrue(server.run("withered give Bob 50").contains("[to Bob] You have recieved 50 money!"));
		assertTrue(server.run("Bob inv").contains("18: 1 x PAPER 'souls' lore [50]"));
		assertTrue(server.run("withered give Nobody 50").contains("[to CONSOLE] invalid format!"));
	}

	@Test
	void aPlayerWithoutPermissionSpawnsAndGetsNothing() {
		String give = server.run("Bob /withered give guns", "Bob /withered spawn cowtruck", "entities");
		// Bob lacks permission, so he gets no kit message and no cow is spawned.
		assertFalse(give.contains("givin") || give.contains("COW"), give);
		// The trailing newline makes stats the only completion Bob is offered.
		assertTrue(server.run("tab Bob /withered s").contains("[tab Bob] stats\n"));
		assertTrue(server.run("tab Steve /withered sp").contains("[tab Steve] setvehiclespawnlocation, spawn"));
	}

	@Test
	void pointsOfInterestAndVehicleSpawnPointsAreSaved() throws Exception {
		assertTrue(server.run("Steve /withered setpointofinterest").contains("[to Steve] Saved point of interest"));
		assertTrue(server.run("Steve /withered setvehiclespawnlocation 20 10 50 50").contains("[to Steve] Saved vehicle spawning location"));
		// Without arguments nothing is saved, and the usage names the four values in order.
		assertTrue(server.run("Steve /withered setvehiclespawnlocation").contains("[to Steve] Please use [radius] [cowSpawnChance] [pigSpawnChance] [wolfSpawnChance]"));
		String general = Files.readString(folder.resolve("plugins/Withered/generalData.yml"));
		// Points are saved as Bukkit-serialized Location maps, marked by "==:
		// org.bukkit.Location". The spawn location's radius of 20 is saved with it.
		assertTrue(general.contains("pointsOfInterest:\n- ==: org.bukkit.Location") && general.contains("radius: 20"), general);
	}
}
