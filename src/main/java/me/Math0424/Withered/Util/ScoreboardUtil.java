/*
 * Keeps every player on one shared scoreboard and sorts them into either a "main" team or a named
 * squad team. Squads are stored as a map from a leader Player to their Team, while membership is
 * read from each team's own name entries. Creating a squad registers a team, moves its creator off
 * "main" into it and records them as leader; leaving a squad puts the player back on "main". When
 * a leader leaves, promoteRandomSquadMemeber hands the team to a random remaining online member.
 * baseCreateMainTeam must run before anything adds to or removes from "main", because those calls
 * use the team without a null check.
 */
package me.Math0424.Withered.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.Math0424.Withered.Config;
import me.Math0424.Withered.Lang;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreboardUtil {

    /**
     * Every method that moves a player between teams first sets this board as that player's
     * scoreboard.
     */
    public static Scoreboard mainScoreboard = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
    /**
     * Keyed by squad leader, so a team has one key per leader; other members are found only
     * through the team's entries.
     */
    private static HashMap<Player, Team> squads = new HashMap<>();

    public static void baseCreateMainTeam() {
        mainScoreboard.registerNewTeam("main");
        // With name tags turned off in config, players on "main" never see name tags and can't see
        // invisible teammates.
        if (!Config.CANSEENAMETAGS.getBoolVal()) {
            baseGetTeam("main").setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
            baseGetTeam("main").setCanSeeFriendlyInvisibles(false);
        }
    }

    public static void baseCreateTeam(String name) {
        mainScoreboard.registerNewTeam(name);
    }

    /**
     * Returns null when no team by that name is registered.
     */
    public static Team baseGetTeam(String name) {
        if (mainScoreboard.getTeam(name) != null)
            return mainScoreboard.getTeam(name);
        return null;
    }

    public static boolean baseDoesTeamExisting(String name) {
        if (mainScoreboard.getTeam(name) != null)
            return true;
        return false;
    }

    /**
     * Entries are player names, so this clears the name from every team on the board, squads and
     * "main" alike.
     */
    public static void baseRemoveFromAllTeams(Player p) {
        for (Team t : mainScoreboard.getTeams()) {
            if (t.getEntries().contains(p.getName()))
                t.removeEntry(p.getName());
        }
    }

    public static void basicAddToMainTeam(Player p) {
        p.setScoreboard(mainScoreboard);
        baseGetTeam("main").addEntry(p.getName());
    }

    public static void basicRemoveFromMainTeam(Player p) {
        p.setScoreboard(mainScoreboard);
        baseGetTeam("main").removeEntry(p.getName());
    }

    public static void createSquad(Player p, String name) {
        baseCreateTeam(name);
        Team t = baseGetTeam(name);
        // Squad members see each other's name tags, but players on other teams don't.
        t.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.FOR_OTHER_TEAMS);
        t.setCanSeeFriendlyInvisibles(false);
        t.setAllowFriendlyFire(Config.SQUADFRIENDLYFIRE.getBoolVal());
        // addToSquad takes the creator off "main" before adding them, and only then are they
        // recorded as leader.
        ScoreboardUtil.addToSquad(p, t);
        squads.put(p, t);
    }

    /**
     * Removes just the first leader mapped to t, then unregisters it. If no leader matches, the
     * team is still unregistered. Members are not put back on "main" here.
     */
    public static void removeSquad(Team t) {
        for (Player p : squads.keySet()) {
            if (squads.get(p) == t) {
                squads.remove(p);
                t.unregister();
                return;
            }
        }
        t.unregister();
    }

    public static void promoteRandomSquadMemeber(Player p) {
        if (getSquad(p) != null) {
            Team t = squads.get(p);
            ScoreboardUtil.removeFromSquad(p);
            // The old leader has already left the team, so the pick is among the remaining online
            // members. At least one must be online, since nextInt(0) throws
            // IllegalArgumentException.
            Player newLeader = getSquadMembers(t).get(new Random().nextInt(getSquadMembers(t).size()));
            // Leadership moves by rekeying the map from the old leader to the new one, keeping the
            // same team.
            squads.remove(p);
            squads.put(newLeader, t);
            newLeader.sendMessage(ChatColor.GREEN + Lang.SQUADYOUARELEADER.toString() + ChatColor.RED + t.getName());
            sendSquadMessage(ChatColor.RED + newLeader.getName() + ChatColor.GREEN + Lang.SQUADXISNOWLEADER.toString(), t);
        }
    }

    public static Team getSquad(Player p) {
        for (Team t : squads.values()) {
            if (t.hasEntry(p.getName()))
                return t;
        }
        return null;
    }

    public static Team getSquad(String name) {
        for (Team t : squads.values()) {
            if (t.hasEntry(name))
                return t;
        }
        return null;
    }

    public static boolean doesSquadExist(String name) {
        for (Team t : squads.values()) {
            if (t.getName().equals(name))
                return true;
        }
        return false;
    }

    /**
     * A player always counts as sharing a squad with themselves; otherwise both must map to the
     * same Team object.
     */
    public static boolean isInSameSquad(Player p, Player other) {
        if (p.getName().equals(other.getName()))
            return true;
        else if ((getSquad(p) != null && getSquad(other) != null) && getSquad(p) == getSquad(other))
            return true;
        return false;
    }

    public static boolean isInSameSquad(String name, Player other) {
        if (name.equals(other.getName()))
            return true;
        else if ((getSquad(name) != null && getSquad(other) != null) && getSquad(name) == getSquad(other))
            return true;
        return false;
    }

    /**
     * An empty list returns true. A player with no squad, or a second distinct team, returns
     * false. For example, with a and b in X and c in Y, the check fails at c.
     */
    public static boolean isAllInSameSquad(ArrayList<Player> players) {
        Team team = null;
        for (Player p : players) {
            if (getSquad(p) == null)
                return false;
            else {
                if (team == null)
                    team = getSquad(p);
                else {
                    if (getSquad(p) != team) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Finds the leader whose mapped team matches the player's team; returns null if the player has
     * no squad or no leader maps to it.
     */
    public static Player getSquadOwner(Player p) {
        if (getSquad(p) != null) {
            for (Player owner : squads.keySet()) {
                if (squads.get(owner) == getSquad(p)) {
                    return owner;
                }
            }
            return null;
        } else
            return null;
    }

    public static void addToSquad(Player p, Team t) {
        p.setScoreboard(mainScoreboard);
        basicRemoveFromMainTeam(p);
        t.addEntry(p.getName());
    }

    /**
     * The player goes back to "main" even when they were not in a squad.
     */
    public static void removeFromSquad(Player p) {
        p.setScoreboard(mainScoreboard);
        if (getSquad(p) != null)
            getSquad(p).removeEntry(p.getName());
        basicAddToMainTeam(p);
    }

    public static boolean isInSquad(Player p) {
        for (Team t : squads.values()) {
            if (t != null && t.hasEntry(p.getName()))
                return true;
        }
        return false;
    }

    public static void sendSquadMessage(String message, Team t) {
        // Entries whose names don't match an online player are skipped.
        for (String entry : t.getEntries()) {
            if (Bukkit.getPlayer(entry) != null)
                Bukkit.getPlayer(entry).sendMessage(message);
        }
    }

    public static ArrayList<Player> getSquadMembers(Player p) {
        ArrayList<Player> players = new ArrayList<>();
        if (getSquad(p) != null) {
            for (String s : getSquad(p).getEntries()) {
                if (Bukkit.getPlayer(s) != null)
                    players.add(Bukkit.getPlayer(s));
            }
        }
        return players;
    }

    /**
     * Same lookup as the Player overload, but starting from a team; a null team gives an empty
     * list.
     */
    public static ArrayList<Player> getSquadMembers(Team t) {
        ArrayList<Player> players = new ArrayList<>();
        if (t != null) {
            for (String s : t.getEntries()) {
                if (Bukkit.getPlayer(s) != null)
                    players.add(Bukkit.getPlayer(s));
            }
        }
        return players;
    }

}
