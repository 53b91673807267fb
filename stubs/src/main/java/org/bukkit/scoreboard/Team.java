package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the Minecraft server (Bukkit API): a team of entries (player names) on a scoreboard. */
public class Team {

	public enum Option {
		NAME_TAG_VISIBILITY, DEATH_MESSAGE_VISIBILITY, COLLISION_RULE
	}

	public enum OptionStatus {
		ALWAYS, NEVER, FOR_OTHER_TEAMS, FOR_OWN_TEAM
	}

	private final Scoreboard board;
	private final String name;
	private final Set<String> entries = new LinkedHashSet<>();
	private final Map<Option, OptionStatus> options = new EnumMap<>(Option.class);
	private boolean allowFriendlyFire = true;
	private boolean canSeeFriendlyInvisibles = true;
	private boolean registered = true;

	Team(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
	}

	private void checkState() {
		if (!registered) {
			throw new IllegalStateException("Unregistered scoreboard component");
		}
	}

	/**
	 * Works after unregister here, where Bukkit's team throws IllegalStateException.
	 */
	public String getName() {
		return name;
	}

	/** Adds the entry, taking it off any other team of this scoreboard. */
	public void addEntry(String entry) {
		checkState();
		Team old = board.getEntryTeam(entry);
		if (old != null) {
			old.entries.remove(entry);
		}
		entries.add(entry);
	}

	public boolean removeEntry(String entry) {
		checkState();
		return entries.remove(entry);
	}

	public boolean hasEntry(String entry) {
		checkState();
		return entries.contains(entry);
	}

	public Set<String> getEntries() {
		checkState();
		return new LinkedHashSet<>(entries);
	}

	public int getSize() {
		checkState();
		return entries.size();
	}

	public void unregister() {
		checkState();
		board.teams.remove(name);
		registered = false;
	}

	public void setOption(Option option, OptionStatus status) {
		checkState();
		options.put(option, status);
	}

	public void setAllowFriendlyFire(boolean enabled) {
		checkState();
		allowFriendlyFire = enabled;
	}

	public boolean allowFriendlyFire() {
		checkState();
		return allowFriendlyFire;
	}

	public void setCanSeeFriendlyInvisibles(boolean enabled) {
		checkState();
		canSeeFriendlyInvisibles = enabled;
	}
}
