package me.Math0424.Withered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SquadTest {

	@TempDir
	Path folder;
	StandIn server;

	@BeforeEach
	void start() {
		server = new StandIn(folder);
		server.run("join Alice", "join Bob", "op Alice");
	}

	@AfterEach
	void stop() {
		server.close();
	}

	@Test
	void aLeaderInvitesAPlayerWhoAcceptsAndTheyChat() {
		assertTrue(server.run("Alice /squad create").contains("[to Alice] You have created the squad "));
		String invite = server.run("Alice /squad invite Bob");
		assertTrue(invite.contains("[to Bob] Alice has invited you to join "));
		assertTrue(invite.contains("[to Bob] Type /squad accept to join"));
		String accept = server.run("Bob /squad accept");
		assertTrue(accept.contains("[to Alice] Bob has joined the squad"));
		assertTrue(accept.contains("[to Bob] You have joined the squad "));
		String chat = server.run("Bob /squad chat hello all");
		assertTrue(chat.contains("[to Alice] Bob:  hello all"));
		assertTrue(chat.contains("[to Bob] Bob:  hello all"));
	}

	@Test
	void anInviteExpiresAfterTwentySeconds() {
		server.run("Alice /squad create", "Alice /squad invite Bob", "tick 400");
		assertTrue(server.run("Bob /squad accept").contains("[to Bob] You have no pending invites"));
	}

	@Test
	void aSquadIsFullAtItsMaximumMembersAndNotByTheInvitesOfOthers() {
		server.run("join P1", "join P2", "join P3", "join P4", "join P5", "op Bob", "Alice /squad create", "Bob /squad create",
				"Bob /squad invite P1", "Bob /squad invite P2", "Bob /squad invite P3", "Bob /squad invite P4");
		assertTrue(server.run("Alice /squad invite P5").contains("[to P5] Alice has invited you"));
		server.run("P1 /squad accept", "P2 /squad accept", "P3 /squad accept");
		assertTrue(server.run("P4 /squad accept").contains("[to P4] The squad is full"));
		assertTrue(server.run("Bob /squad invite P4").contains("[to Bob] The squad is full"));
	}

	@Test
	void theLeaderLeavingHandsTheSquadOverAndTheLastOneOnlineDisbandsIt() {
		server.run("join Carl", "Alice /squad create", "Alice /squad invite Bob", "Bob /squad accept", "Alice /squad invite Carl",
				"Carl /squad accept", "Carl quit");
		String leave = server.run("Alice /squad leave");
		assertTrue(leave.contains("[to Bob] You are now the leader of "));
		assertTrue(leave.contains("[to Alice] You have left the squad"));
		// Carl is offline, so Bob leaving disbands the squad, and the invite he sent goes with it
		assertTrue(server.run("Bob /squad invite Alice", "Bob /squad leave").contains(" has been disbanded"));
		assertTrue(server.run("Alice /squad accept").contains("[to Alice] You have no pending invites"));
		assertTrue(server.run("Bob /squad chat hi").contains("[to Bob] You are not in a squad"));
	}

	@Test
	void squadMatesCannotHurtEachOtherUnlessSquadFriendlyFireIsOn() throws Exception {
		String[] squadHit = { "Alice /squad create", "Alice /squad invite Bob", "Bob /squad accept", "Alice move 30 64 30", "Bob move 30 64 31", "Alice hit 2" };
		server.run(squadHit);
		assertEquals(20, server.health("Bob"));
		server.close();
		StandIn.dataFile(folder, "config.yml", "squadFriendlyFire: false=>squadFriendlyFire: true");
		server = new StandIn(folder);
		server.run("join Alice", "join Bob", "op Alice");
		server.run(squadHit);
		assertEquals(19, server.health("Bob"));
	}

	@Test
	void creatingNeedsThePermission() {
		String create = server.run("Bob /squad create");
		assertFalse(create.contains("created the squad"));
		assertTrue(create.contains("[to Bob] /squad [create, invite, accept, leave, chat]"));
		assertTrue(server.run("tab Bob /squad cr").contains("[tab Bob] Unknown command"));
	}
}
