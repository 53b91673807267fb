/*
 * Keeps every team on one shared scoreboard, main, and builds squads on top of it. Squad
 * membership is the set of name entries on a squad's Team, while leadership lives only in the
 * squads map, which keys each leader to their team. Players outside a squad sit on the team named
 * "main", which must already be registered on this scoreboard before the main-team calls run. Team
 * moves set the player's scoreboard to main first, and squad lookups scan the map's values for a
 * team holding the player's name.
 */
package me.Math0424.Withered.Scoreboard;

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

public class ScoreboardHandler {

    public static Scoreboard main = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
    /**
     * Leader to squad team; membership is never read from this map, only from team entries.
     */
    private static HashMap<Player, Team> squads = new HashMap();

    public static void createTeam(String name) {
        main.registerNewTeam(name);
    }

    public static Team getTeam(String name) {
        if (main.getTeam(name) != null) {
            return main.getTeam(name);
        } else {
            return null;
        }
    }

    public static boolean isTeamExisting(String name) {
        if (main.getTeam(name) != null) {
            return true;
        } else {
            return false;
        }
    }

    public static void removeFromAllTeams(Player p) {
        for (Team team : main.getTeams()) {
            if (team.getEntries().contains(p.getName())) {
                team.removeEntry(p.getName());
            }
        }
    }

    public static void addToMainTeam(Player p) {
        p.setScoreboard(ScoreboardHandler.main);
        getTeam("main").addEntry(p.getName());

    }

    public static void removeFromMainTeam(Player p) {
        p.setScoreboard(ScoreboardHandler.main);
        getTeam("main").removeEntry(p.getName());
    }

    //Squads
    public static void removeSquad(Team squad) {
        for (Player p : squads.keySet()) {
            if (squads.get(p) == squad) {
                squads.remove(p);
                break;
            }
        }
        squad.unregister();
    }

    /**
     * Registers a new team, so the name must be unused on main; friendly fire follows
     * Config.squadFriendlyFire, and p becomes both first member and leader.
     */
    public static void createSquad(Player p, String name) {
        Team t = main.registerNewTeam(name);
        t.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.FOR_OTHER_TEAMS);
        t.setCanSeeFriendlyInvisibles(false);
        t.setAllowFriendlyFire(Config.squadFriendlyFire);
        addToSquad(p, t);
        squads.put(p, t);
    }

    /**
     * True only when p is a key in squads and that key's team is the team p is an entry of; a
     * plain member gets false.
     */
    public static boolean isSquadOwner(Player p) {
        if (getSquad(p) != null) {
            for (Player owner : squads.keySet()) {
                if (owner == p && getSquad(p) == squads.get(p)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Precondition: p leads the squad and another member is online, since the draw covers online
     * members only; the leave command calls this only when more than one is online. p is taken off
     * the team first so they cannot be drawn. Example: three online with p leading, p is removed,
     * and nextInt(2) picks one of the other two.
     */
    public static void promoteRandomSquadMemeber(Player p) {
        if (getSquad(p) != null) {
            Team squad = squads.get(p);
            ScoreboardHandler.removeFromSquad(p);
            Player newLeader = getSquadMembers(squad).get(new Random().nextInt(getSquadMembers(squad).size()));
            squads.remove(p);
            squads.put(newLeader, squad);
            newLeader.sendMessage(ChatColor.GREEN + Lang.SQUADYOUARELEADER.toString() + ChatColor.RED + squad.getName());
            ScoreboardHandler.sendSquadMessage(ChatColor.RED + newLeader.getName() + ChatColor.GREEN + Lang.SQUADXISNOWLEADER.toString(), squad);
        }
    }

    /**
     * Reverse lookup: returns the key whose team is p's team, or null when p is in no squad.
     */
    public static Player getSquadOwner(Player p) {
        if (getSquad(p) != null) {
            for (Player owner : squads.keySet()) {
                if (squads.get(owner) == getSquad(p)) {
                    return owner;
                }
            }
            return null;
        }
        return null;
    }

    public static boolean doesSquadExist(String name) {
        for (Team s : squads.values()) {
            if (s.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static Team getSquad(Player p) {
        for (Team s : squads.values()) {
            if (s.hasEntry(p.getName())) {
                return s;
            }
        }
        return null;
    }

    public static Team getSquad(String name) {
        for (Team s : squads.values()) {
            if (s.getName().equals(name)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Clears the main-team entry before adding, so the player is on only one of the two.
     */
    public static void addToSquad(Player p, Team squad) {
        p.setScoreboard(ScoreboardHandler.main);
        removeFromMainTeam(p);
        squad.addEntry(p.getName());
    }

    public static void removeFromSquad(Player p) {
        p.setScoreboard(ScoreboardHandler.main);
        if (getSquad(p) != null) {
            getSquad(p).removeEntry(p.getName());
        }
        addToMainTeam(p);
    }

    public static boolean isInSquad(Player p) {
        for (Team s : squads.values()) {
            if (s != null && s.hasEntry(p.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entries are names; those without an online player are skipped, so offline members miss the
     * message.
     */
    public static void sendSquadMessage(String message, Team squad) {
        for (String player : squad.getEntries()) {
            if (Bukkit.getPlayer(player) != null) {
                Bukkit.getPlayer(player).sendMessage(message);
            }
        }
    }

    /**
     * Collects only online members, and returns an empty list rather than null when p is in no
     * squad.
     */
    public static ArrayList<Player> getSquadMembers(Player p) {
        ArrayList<Player> players = new ArrayList();
        if (getSquad(p) != null) {
            for (String player : getSquad(p).getEntries()) {
                if (Bukkit.getPlayer(player) != null) {
                    players.add(Bukkit.getPlayer(player));
                }
            }
            return players;
        }
        return players;
    }

    public static ArrayList<Player> getSquadMembers(Team t) {
        ArrayList<Player> players = new ArrayList();
        if (t != null) {
            for (String player : t.getEntries()) {
                if (Bukkit.getPlayer(player) != null) {
                    players.add(Bukkit.getPlayer(player));
                }
            }
            return players;
        }
        return players;
    }

}
