/*
 * Checks the plug-in's first and second start in the same temporary folder. The first start writes
 * nine default data files into plugins/Withered. There, a player who joins the default world gets
 * the chat-mode and souls papers, and /squad create works. Between starts the world list in
 * config.yml is changed to world_nether, and the second start must read that change.
 */
package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	Path folder;

	@Test
	void defaultFilesAreWrittenOnFirstStartAndReadBackAfterARestart() throws Exception {
		try (StandIn server = new StandIn(folder)) {
			// a join in a managed world lays out the player's inventory
			String inv = server.run("join Steve", "op Steve", "Steve inv");
			assertTrue(inv.contains("[inv Steve] 9: 1 x PAPER 'Chat mode'") && inv.contains("[inv Steve] 18: 1 x PAPER 'souls'"), inv);
			assertTrue(server.run("Steve /squad create").contains("[to Steve] You have created the squad"));
		}
		Path data = folder.resolve("plugins/Withered");
		for (String file : new String[] { "config.yml", "generalData.yml", "playerData.yml", "mobData.yml", "chestData.yml",
				"blockConfig.yml", "structureData.yml", "inventoryConfig.yml", "mechData.yml" }) {
			assertTrue(Files.exists(data.resolve(file)), file);
		}
		Path config = data.resolve("config.yml");
		// The replace only works if the default list entry is written exactly as "- world"
		// followed by a newline; otherwise nothing changes and the second assertion fails.
		Files.writeString(config, Files.readString(config).replace("- world\n", "- world_nether\n"));
		try (StandIn server = new StandIn(folder)) {
			// world is no longer managed, so /squad answers the operator with its usage alone
			assertTrue(server.run("join Steve", "op Steve", "Steve /squad create").trim().endsWith("Made Steve a server operator\n[to Steve] /squad [create, invite, accept, leave, chat]"));
		}
		// The edit is still there after the second start, so loading did not write the defaults
		// back over it.
		assertTrue(Files.readString(config).contains("- world_nether"));
	}
}
