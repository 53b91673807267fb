/*
 * Keeps players in scoreboard teams on Variables.MAINBOARD. There is one shared "main" team for
 * everyone outside a squad, plus squad teams with random names whose leaders are stored in
 * Variables.SQUADS. Membership is tracked by player-name entries, and most methods use checkSquad
 * to choose between the main-team path and the squad path. Invites are held per leader:
 * SQUADSINVITETEAM stores the invitee and SQUADSINVITETIME stores the seconds left, which the
 * timer started by createMainTeam counts down. createMainTeam must run first, because
 * addToMainTeam and removeFromAllTeams read the "main" team it registers.
 */
package me.Math0424.Withered.Handlers;

import java.util.Random;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Variables;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Team;

public class TeamManager {

	/**
	 * This plugin instance is used only to schedule the invite countdown.
	 */
	Main main = Main.plugin;
	
	public void createMainTeam() {
		// Bukkit refuses to register a second team with the same name on one scoreboard, so this
		// method can run only once per board.
		Team mainTeam = Variables.MAINBOARD.registerNewTeam("main");
		if (Variables.SHOWNAMETAGS) {
			mainTeam.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
		}
		// A null player list returns early, before the countdown is started, so no invite timer
		// runs in that case.
		if (Variables.WORLD.getPlayers() == null) {
			return;
		}
		for (Player p : Variables.WORLD.getPlayers()) {
			addToMainTeam(p);
		}
		squadInviteCountDown();
	}

	public void addToMainTeam(Player p) {
		p.setScoreboard(Variables.MAINBOARD);
		// Squad members keep their squad team and are not added to main. The contains check stops
		// the same name from being added twice.
		if (!checkSquad(p)) {
			if (!Variables.MAINBOARD.getTeam("main").getEntries().contains(p.getName())) {
				Variables.MAINBOARD.getTeam("main").addEntry(p.getName());
			}
		} else {
			return;
		}
	}

	public void removeFromAllTeams(Player p) {
		// Removes p from main first. If p is in a squad, addToMainTeam later puts them back on
		// main, because by then checkSquad is false for them.
		if (Variables.MAINBOARD.getTeam("main").getEntries().contains(p.getName())) {
			Variables.MAINBOARD.getTeam("main").removeEntry(p.getName());
		}
		if (checkSquad(p)) {
			for (Team t : Variables.SQUADS.keySet()) {
				if (t.getEntries().contains(p.getName())) {
					t.removeEntry(p.getName());
					addToMainTeam(p);
					Variables.SQUADSINVITETIME.remove(p);
					Variables.SQUADSINVITETEAM.remove(p);
					// An empty squad is unregistered and dropped from SQUADS. Returning at once
					// also stops the loop over the key set that was just changed.
					if (t.getSize() <= 0) {
						t.unregister();
						Variables.SQUADS.remove(t);
						return;
					}
					// This picks a position from 1 to the number of members online. For example, 3
					// online gives 1, 2 or 3. Only online members advance current.
					int leader = (new Random().nextInt(Math.max(1, (int) t.getEntries().stream().filter(raw -> Bukkit.getPlayer(raw) != null).count()))) + 1;
					int current = 1;
					for (String raw : t.getEntries()) {
						if (Bukkit.getPlayer(raw) != null) {
							Player teamMate = Bukkit.getPlayer(raw);
							teamMate.sendMessage(ChatColor.RED + p.getName() + " has left the squad!");
							teamMate.playSound(teamMate.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
							// Every online member gets the leave message, but a new leader is
							// picked only when p led the squad. Once setSquadOwner runs, SQUADS
							// maps t to teamMate, so this check skips every later member and only
							// one owner is chosen.
							if (Variables.SQUADS.get(t) != p) {
								continue;
							}
							if (leader == current) {
								setSquadOwner(teamMate, t);
								continue;
							}
							current++;
						}
					}
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Does the same removal and leader hand-off as removeFromAllTeams, but also messages p and
	 * never removes p from main first.
	 */
	public void leaveSquad(Player p) {
		if (checkSquad(p)) {
			for (Team t : Variables.SQUADS.keySet()) {
				if (t.getEntries().contains(p.getName())) {
					t.removeEntry(p.getName());
					addToMainTeam(p);
					Variables.SQUADSINVITETIME.remove(p);
					Variables.SQUADSINVITETEAM.remove(p);
					if (t.getSize() <= 0) {
						t.unregister();
						Variables.SQUADS.remove(t);
						p.sendMessage(ChatColor.RED + "Squad has been disbanded");
						p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
						return;
					}
					p.sendMessage(ChatColor.RED + "You have left the squad!");
					p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
					// If p led the squad, the online member at this 1-based position becomes
					// leader; for example, two online members give position 1 or 2.
					int leader = (new Random().nextInt(Math.max(1, (int) t.getEntries().stream().filter(raw -> Bukkit.getPlayer(raw) != null).count()))) + 1;
					int current = 1;
					for (String raw : t.getEntries()) {
						if (Bukkit.getPlayer(raw) != null) {
							Player teamMate = Bukkit.getPlayer(raw);
							teamMate.sendMessage(ChatColor.RED + p.getName() + " has left the squad!");
							teamMate.playSound(teamMate.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
							if (Variables.SQUADS.get(t) != p) {
								continue;
							}
							if (leader == current) {
								setSquadOwner(teamMate, t);
								continue;
							}
							current++;
						}
					}
				}
			}
		} else {
			p.sendMessage(ChatColor.RED + "You are not in a squad.");
			p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
		}
	}

	public void createSquad(Player p) {
		p.setScoreboard(Variables.MAINBOARD);
		if (checkSquad(p)) {
			p.sendMessage(ChatColor.RED + "You are alreay in a squad. you must leave your current one first!");
			p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
		} else {
			// The name is a random number from 0 to 999999999. If the text form of the current
			// squad key set already contains it, nothing is registered and the player must retry.
			String squadName = String.valueOf((new Random().nextInt(1000000000)));
			if (!Variables.SQUADS.keySet().toString().contains((squadName))) {
				Team t = Variables.MAINBOARD.registerNewTeam(squadName);
				if (Variables.SHOWNAMETAGS) {
					t.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.FOR_OTHER_TEAMS);
				} else {
					t.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.ALWAYS);
				}
				t.setAllowFriendlyFire(Variables.SQUADFRIENDLYFIRE);
				// The creator is stored as leader in SQUADS and added as the squad's first entry.
				Variables.SQUADS.put(t, p);
				t.addEntry(p.getName());
				p.sendMessage(ChatColor.GREEN + "You have created a new squad!");
				p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
			} else {
				p.sendMessage(ChatColor.RED + "Squad already exists please retype the command!");
				p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
			}
		}
	}

	public void inviteToSquad(Player requester, Player accepter) {
		requester.setScoreboard(Variables.MAINBOARD);
		if (checkSquad(requester)) {
			for (Team t : Variables.SQUADS.keySet()) {
				if (Variables.SQUADS.get(t) != null) {
					// Only the player stored as a squad's leader can invite. Other squad members
					// fall through the loop to the "not the squad leader" message.
					if (Variables.SQUADS.get(t) == requester) {
						if (t.getEntries().contains(accepter.getName())) {
							requester.sendMessage(ChatColor.RED + "Cannot invite someone who is in your squad");
							requester.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
							return;
						}
						// Size counts current entries only, so with MAXSQUADLIMIT 4 a squad of 4
						// refuses any invite. A pending invitee is not counted.
						if (t.getSize() >= Variables.MAXSQUADLIMIT) {
							requester.sendMessage(ChatColor.RED + "Squad max size has been reached!");
							requester.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
							return;
						}
						// Invites are keyed by the requester, so each leader can have one pending
						// invite, and a second one is refused until the countdown clears it.
						if (Variables.SQUADSINVITETIME.containsKey(requester)) {
							requester.sendMessage(ChatColor.RED + "You already have a pending request please wait " + Variables.SQUADSINVITETIME.get(requester) +" more secconds");
							requester.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
							return;
						}
						accepter.sendMessage(ChatColor.GREEN + requester.getName() + " wants to join their squad. type '/Withered squad accept " + requester.getName() + "'");
						accepter.playSound(accepter.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
						// 60 is the number of seconds left; the timer takes one off every 20
						// ticks.
						Variables.SQUADSINVITETIME.put(requester, 60);
						Variables.SQUADSINVITETEAM.put(requester, accepter);
						requester.sendMessage(ChatColor.GREEN + accepter.getName() + " has been asked, wait for them to accept...");
						return;
					}
				}
			}
			requester.sendMessage(ChatColor.RED + "You are not the squad leader!");
			requester.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
		} else {
			requester.sendMessage(ChatColor.RED + "Your not in a squad, please create a squad to invite a player");
			requester.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
		}
	}

	public void acceptInviteToSquad(Player accepter, Player requester) {
		if (checkSquad(accepter)) {
			accepter.sendMessage(ChatColor.RED + "Please leave your current squad before joining another");
			accepter.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
		} else {
			for (Team t : Variables.SQUADS.keySet()) {
				// only the squad led by the requester is joined
				if (Variables.SQUADS.get(t) != requester) {
					continue;
				}
				if (t.getEntries().contains(accepter.getName())) {
					accepter.sendMessage(ChatColor.RED + "You are already in this squad");
					accepter.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
					return;
				}
				if (Variables.SQUADSINVITETEAM.containsKey(requester)) {
					if (Variables.SQUADSINVITETEAM.get(requester) == accepter) {
						// Members are told before the accepter is added, so the accepter gets only
						// their own join message. The invite entries are then cleared so the same
						// invite cannot be used twice.
						for (String raw : t.getEntries()) {
							if (Bukkit.getServer().getPlayer(raw) != null) {
								Bukkit.getServer().getPlayer(raw).sendMessage(ChatColor.GREEN + accepter.getName() + " has joined your squad!");
								Bukkit.getServer().getPlayer(raw).playSound(accepter.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
							}
						}
						Variables.SQUADSINVITETEAM.remove(requester);
						Variables.SQUADSINVITETIME.remove(requester);
						t.addEntry(accepter.getName());
						accepter.sendMessage(ChatColor.GREEN + "You have joined " + requester.getName() + "'s squad!");
						accepter.playSound(requester.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
						return;
					} else {
						accepter.sendMessage(ChatColor.RED + "You do not have a pending request to join this squad!");
						accepter.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
						return;
					}
				} else {
					accepter.sendMessage(ChatColor.RED + "You do not have a pending request to join this squad!");
					accepter.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
					return;
				}
			}
			// Reached when no squad in SQUADS is led by the requester, including when SQUADS is
			// empty.
			accepter.sendMessage(ChatColor.RED + "There are no squads on the server!");
			accepter.playSound(requester.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
		}
	}

	/**
	 * Returns true when any team in SQUADS lists p's name. The main team is never a key in SQUADS,
	 * so being on it does not count.
	 */
	public boolean checkSquad(Player p) {
		for (Team t : Variables.SQUADS.keySet()) {
			if (t.getEntries() != null) {
				if (t.getEntries().contains(p.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Changes the leader only for a team already in SQUADS; an unknown team is left alone and
	 * nothing is sent.
	 */
	public void setSquadOwner(Player p, Team squad) {
		if (Variables.SQUADS.containsKey(squad)) {
			Variables.SQUADS.put(squad, p);
			p.sendMessage(ChatColor.GREEN + "You are now squad leader!");
			p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
		}
	}

	public void sendMessageToSquad(Player p, String message) {
		p.setScoreboard(Variables.MAINBOARD);
		if (checkSquad(p)) {
			for (Team t : Variables.SQUADS.keySet()) {
				if (t.getEntries().contains(p.getName())) {
					// Every online member, the sender included, gets the line as "name:message".
					for (String raw : t.getEntries()) {
						if (Bukkit.getServer().getPlayer(raw) != null) {
							Bukkit.getServer().getPlayer(raw).sendMessage(ChatColor.GREEN + p.getName() + ":" + message);
						}
					}
				}
			}
		} else {
			p.sendMessage(ChatColor.RED + "You are not in a squad");
			p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
		}
	}

	public void squadInviteCountDown() {
		// ticks pending invites down once per second; expires at most one per run
		BukkitRunnable timer = new BukkitRunnable() {
			@Override
			public void run() {
				for (Player p : Variables.SQUADSINVITETIME.keySet()) {
					// Each run takes one second off every pending invite. At zero or below, an
					// invite expires only if the leader is still in a squad; otherwise the entry
					// stays and keeps counting below zero.
					Variables.SQUADSINVITETIME.put(p, Variables.SQUADSINVITETIME.get(p) - 1);
					if (Variables.SQUADSINVITETIME.get(p) <= 0) {
						if (checkSquad(p)) {
							Variables.SQUADSINVITETEAM.get(p).sendMessage(ChatColor.RED + "Squad invite from " + p.getName() + " has expired.");
							p.sendMessage(ChatColor.GREEN + "You can now resend a squad invite request!");
							p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
							Variables.SQUADSINVITETIME.remove(p);
							Variables.SQUADSINVITETEAM.remove(p);
							// The loop stops right after removing entries from the map it is
							// iterating, so the key set is not walked after the change.
							break;
						}
					}
				}
			}
		};
		// Starts at once and repeats every 20 ticks, which is about one second at the normal rate
		// of 20 ticks per second.
		timer.runTaskTimer(main, 0, 20);
	}

}
