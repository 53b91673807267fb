package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VehicleTest {

	@TempDir
	Path folder;

	/** The x, y, z and health of the entity of that id in an `entities` listing. */
	static double[] at(String entities, int id) {
		// `.` does not match a newline, so the match stays on one listing line. For "[entity]
		// world 3 COW 'Cow Truck' at 30.00 64.00 0.00 health 20" and id 3 it gives {30, 64, 0,
		// 20}. Index 2 is z and index 3 is health. The first matching line wins.
		Matcher m = Pattern.compile("\\[entity\\] \\S+ " + id + " .* at (\\S+) (\\S+) (\\S+) health (\\S+)").matcher(entities);
		assertTrue(m.find(), "entity " + id + " in " + entities);
		return new double[] { Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4)) };
	}

	/** The id of the entity with that name in an `entities` listing. */
	static int id(String entities, String name) {
		// Only the first entity with that name is found, so the name must be unique in the
		// listing.
		Matcher m = Pattern.compile("\\[entity\\] \\S+ (\\d+) \\w+ '" + name + "'").matcher(entities);
		assertTrue(m.find(), name + " in " + entities);
		return Integer.parseInt(m.group(1));
	}

	@Test
	void aSpawnedTruckCarriesItsRiderWhoDrivesItFasterOnARoad() {
		try (StandIn server = new StandIn(folder)) {
			server.run("join Steve", "join Bob", "op Steve", "Steve move 30 64 0", "give Steve STONE 31");
			// Lays a stone road under x 30 from z 0 to z 30: 31 blocks, one for each stone given.
			// The second truck at x 33 stands on the grass beside it.
			for (int z = 0; z <= 30; z++) {
				server.run("Steve place 30 63 " + z);
			}
			server.run("Steve /withered spawn cowtruck", "Steve move 33 64 0", "Steve /withered spawn cowtruck", "Steve move 30 64 0 0 0",
					"Bob move 33 64 0 0 0");
			// Steve's truck is entity 3 and Bob's is entity 4, since the two players hold ids 1
			// and 2.
			assertTrue(server.run("Steve use 3").contains("[ride Steve] 3 COW 'Cow Truck'"));
			assertTrue(server.run("Bob use 4").contains("[ride Bob] 4 COW 'Cow Truck'"));
			server.run("Steve drive forward", "Bob drive forward");
			double road1 = at(server.run("tick 20", "entities"), 3)[2];
			String later = server.run("tick 20", "entities");
			double road2 = at(later, 3)[2];
			// it speeds up on the stone road and crawls on the grass beside it
			assertTrue(road1 > 1 && road2 - road1 > road1, road1 + " " + road2);
			assertTrue(at(later, 4)[2] < road2 / 2, later);
			// Steve, entity 1, stays within one block of his truck's z.
			assertEquals(road2, at(later, 1)[2], 1, "the rider goes with it");
		}
	}

	@Test
	void theTrucksStorageIsKeptAcrossARestart() {
		try (StandIn server = new StandIn(folder)) {
			// Using the truck while sneaking opens its storage rather than mounting it.
			server.run("join Steve", "op Steve", "Steve move 30 64 0", "Steve /withered spawn cowtruck", "give Steve BREAD 5", "Steve sneak on");
			assertTrue(server.run("Steve use 2").contains("[open Steve] Cow Truck"));
			// the hotbar's first slot, below the truck's nine, then the truck's fourth
			server.run("Steve click 36", "Steve click 3", "Steve close");
			assertFalse(server.run("Steve inv").contains("BREAD"));
		}
		try (StandIn server = new StandIn(folder)) {
			// The truck's id after the restart is looked up by name rather than assumed.
			int truck = id(server.run("tick", "entities"), "Cow Truck");
			server.run("join Steve", "Steve move 30 64 0", "Steve sneak on");
			assertTrue(server.run("Steve use " + truck).contains("[open Steve] Cow Truck"));
			// Clicking the truck's fourth slot picks up all five bread onto the cursor, so the
			// whole stack was kept.
			assertTrue(server.run("Steve click 3", "Steve inv").contains("[inv Steve] cursor: 5 x BREAD"));
		}
	}

	@Test
	void runningOverHurtsOnlyAtSpeedAndNeverTheRider() throws Exception {
		Path blockConfig = folder.resolve("plugins/Withered/blockConfig.yml");
		Files.createDirectories(blockConfig.getParent());
		// The block config is written before the first start, from the test resource with road
		// blocks ignored. The plug-in then uses this file instead of writing its default.
		Files.writeString(blockConfig, Files.readString(Path.of(getClass().getResource("/blockConfig.yml").toURI()))
				.replace("ignoreRoadBlocks: false", "ignoreRoadBlocks: true"));
		try (StandIn server = new StandIn(folder)) {
			// Bob stands where the truck is still slow, Alex where it is fast; the step at z 22 lifts
			// the truck so that its rider is within reach as it climbs
			server.run("join Steve", "join Bob", "join Alex", "op Steve", "Steve move 30 64 0 0 0", "Bob move 30 64 3", "Alex move 30 64 27",
					"give Steve STONE", "Steve place 30 64 22", "Steve /withered spawn cowtruck", "tick 2", "Steve use 4", "Steve drive forward");
			String out = server.run("tick 60", "entities");
			// The truck (4) has passed Alex at z 27. Steve (1), the rider, and Bob (2), passed
			// while the truck was slow, keep 20 health. Alex (3), hit at speed, drops to 15.
			assertTrue(at(out, 4)[2] > 28, out);
			assertEquals(20, at(out, 1)[3], out);
			assertEquals(20, at(out, 2)[3], out);
			assertEquals(15, at(out, 3)[3], out);
		}
	}

	@Test
	void aVehicleExplodesOnDeathAndLeavesItsList() throws Exception {
		Path mobData = folder.resolve("plugins/Withered/mobData.yml");
		try (StandIn server = new StandIn(folder)) {
			// The pig car is entity 2, spawned at 30 64 0. Steve then stands away from where it
			// will blow up.
			server.run("join Steve", "op Steve", "Steve move 30 64 0", "Steve /withered spawn pigcar", "Steve move 40 64 0", "tick 2");
			assertTrue(Files.readString(mobData).contains("pigCar:\n- "));
			for (int i = 0; i < 15; i++) {
				// Fifteen hits, 11 ticks apart, are enough to kill it.
				server.run("Steve hit 2", "tick 11");
			}
			// The ground block under where the car stood is gone, so its death caused an
			// explosion.
			assertTrue(server.run("block 30 63 0").contains("minecraft:air"));
			// Its entry in mobData.yml's pigCar list is removed on death.
			assertTrue(Files.readString(mobData).contains("pigCar: []"));
			assertFalse(server.run("tick 20", "entities").contains("Pig Car"));
		}
	}

	@Test
	void theShopkeeperStaysInPlaceAndOnlyOpsHurtIt() {
		try (StandIn server = new StandIn(folder)) {
			// The shopkeeper is entity 3 and the wolf ATV is entity 4. Bob, not an operator, hits
			// the shopkeeper first, then Steve, an operator, hits it.
			server.run("join Steve", "join Bob", "op Steve", "Steve move 30 64 0", "Steve /withered spawn shopkeeper", "Steve move 27 64 0",
					"Steve /withered spawn wolfatv", "Steve move 40 64 0", "Bob move 40 64 5", "tick 10", "Bob hit 3", "Steve hit 3");
			// the wolf ATV blows up three blocks from it
			for (int i = 0; i < 10; i++) {
				server.run("Steve hit 4", "tick 11");
			}
			String out = server.run("tick 20", "entities");
			assertFalse(out.contains("Wolf ATV"));
			// Its x still starts with 30., so the explosion did not push it.
			assertTrue(out.contains("[entity] world 3 VILLAGER 'Shopkeeper' at 30."), out);
			// 19 health is a single point lost: only Steve's hit counted, not Bob's hit or the
			// explosion.
			assertEquals(19, at(out, 3)[3], out);
		}
	}

	@Test
	void aSpawnPointSpawnsAVehicleEachMinuteUnlessOneIsNear() {
		try (StandIn server = new StandIn(folder)) {
			// The arguments are radius 5 and spawn chances of 100 for cows, 0 for pigs and 0 for
			// wolves, in the order of the usage message. Steve then moves 10 blocks away, outside
			// the radius.
			server.run("join Steve", "op Steve", "Steve move 30 64 0", "Steve /withered setvehiclespawnlocation 5 100 0 0", "Steve move 40 64 0");
			// 1200 ticks is one minute at 20 ticks a second. It brings a cow truck, entity 2,
			// exactly at the saved point.
			assertTrue(server.run("tick 1200", "entities").contains("[entity] world 2 COW 'Cow Truck' at 30.00 64.00 0.00"));
			// After a second minute there is no entity 3, because truck 2 is still within the
			// radius.
			assertFalse(server.run("tick 1200", "entities").contains("[entity] world 3"));
		}
	}

	@Test
	void aVehicleIsItsKindAgainWhenItsChunkLoadsAgain() {
		try (StandIn server = new StandIn(folder)) {
			// The truck (entity 2) is spawned 270 blocks from where Steve then goes, and is hit
			// once to 19 health before he leaves.
			server.run("join Steve", "op Steve", "Steve move 300 64 0", "tick", "Steve /withered spawn cowtruck", "tick 2", "Steve hit 2", "Steve move 30 64 0", "tick");
			assertFalse(server.run("entities").contains("Cow Truck"));
			// Coming back to the truck's chunk lists it again, still at 19 health, and it can
			// still be ridden.
			String back = server.run("Steve move 300 64 1", "tick", "entities");
			int truck = id(back, "Cow Truck");
			assertEquals(19, at(back, truck)[3], back);
			assertTrue(server.run("Steve use " + truck).contains("[ride Steve]"));
		}
	}
}
