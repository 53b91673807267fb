/*
 * Handles the /squad command and its tab completion for players in the plugin's worlds, turning
 * each subcommand into calls on ScoreboardHandler, which owns squad teams and leadership.
 * Invitations live only here, in two maps keyed by the invited player: one holds the seconds left,
 * the other the squad it targets, and the two are added and cleared together. countDown must be
 * started for invites to expire; until then they stay until accepted or the squad disbands. Most
 * refusals send a Lang message and return true, while returning false lets Bukkit show the
 * command's usage.
 */
package me.Math0424.Withered.Scoreboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.Math0424.Withered.Config;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Team;

public class SquadCommands implements CommandExecutor, TabCompleter {

    Main main = Main.plugin;
    /**
     * Base names for generated squads; generateSquadName appends a number from 1 to 50 to one of
     * these.
     */
    private static List<String> squadNames = Arrays.asList("Alpha", "Beta", "Gamma", "Delta", "Epsilon", "Zeta", "Eta", "Theta",
            "Omega", "Stigma", "Lambda", "Iota", "Rho", "Omicron", "Upsilon", "Kappa", "Sugma", "Ligma", "Charlie");

    /**
     * Invited player to seconds left; each player can hold one pending invite at a time.
     */
    private static HashMap<Player, Integer> inviteList = new HashMap<>();
    private static HashMap<Player, Team> inviteTeam = new HashMap<>();

    /**
     * Starts a repeating task, run every 20 ticks (about a second), that counts each invite down
     * by one and drops both map entries at zero, so the 20 set by invite lasts about 20 runs. The
     * loop walks a copy of the key set so removing entries mid-loop does not throw, and any
     * exception is caught and ignored.
     */
    public void countDown() {
        new BukkitRunnable() {
            public void run() {
                try {
                    for (Player p : new ArrayList<>(inviteList.keySet())) {
                        inviteList.put(p, inviteList.get(p) - 1);
                        if (inviteList.get(p) <= 0) {
                            inviteList.remove(p);
                            inviteTeam.remove(p);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }.runTaskTimer(Main.plugin, 0, 20L);

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders, empty args, a missing withered.squad.use permission and worlds
        // outside main.worlds all return false without a message.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (args.length == 0) {
                return false;
            }
            if (!checkPerms(p, "withered.squad.use")) {
                return false;
            }
            if (!main.worlds.contains(p.getWorld())) {
                return false;
            }
            switch (args[0].toLowerCase()) {
                case "create":
                    // Always true here, since empty args already returned; creating needs
                    // withered.squad.create and that the player is in no squad.
                    if (args.length >= 1) {
                        if (checkPerms(p, "withered.squad.create")) {
                            if (!ScoreboardHandler.isInSquad(p)) {
                                String name = generateSquadName();
                                ScoreboardHandler.createSquad(p, name);
                                p.sendMessage(ChatColor.GREEN + Lang.SQUADCREATED.toString() + ChatColor.RED + name);
                                p.sendMessage(ChatColor.GREEN + Lang.SQUADCREATEDINFO.toString());
                            } else {
                                p.sendMessage(ChatColor.RED + Lang.SQUADINSQAUD.toString() + ChatColor.GREEN + ScoreboardHandler.getSquad(p).getName() + ChatColor.RED + " please use /squad leave!");
                            }
                            return true;
                        }
                    }
                    return false;
                case "leave":
                    if (args.length >= 1) {
                        if (ScoreboardHandler.getSquad(p) != null) {
                            Team t = ScoreboardHandler.getSquad(p);
                            // The last member online disbands the squad. They are moved back to
                            // "main" before the team is unregistered, and its pending invites go.
                            if (ScoreboardHandler.getSquadMembers(t).size() == 1) {
                                p.sendMessage(ChatColor.RED + Lang.SQUADSQUAD.toString() + t.getName() + Lang.SQUADDISBAND.toString());
                                ScoreboardHandler.removeFromSquad(p);
                                ScoreboardHandler.removeSquad(t);
                                // Must run before the next line, because it looks each invited
                                // player's squad up in inviteTeam; clearing inviteTeam first would
                                // leave those inviteList entries until they time out.
                                inviteList.keySet().removeIf(r -> inviteTeam.get(r) == t);
                                inviteTeam.values().removeIf(s -> s == t);
                            } else {
                                // A leaving leader hands leadership to a random online member
                                // first; the squad notice goes out after p is removed, so p gets
                                // only their own message.
                                if (ScoreboardHandler.isSquadOwner(p)) {
                                    ScoreboardHandler.promoteRandomSquadMemeber(p);
                                }
                                ScoreboardHandler.removeFromSquad(p);
                                ScoreboardHandler.sendSquadMessage(ChatColor.RED + p.getName() + ChatColor.GREEN + Lang.SQUADOTHERHASLEFT.toString(), t);
                                p.sendMessage(ChatColor.RED + Lang.SQUADYOUHASLEFT.toString());
                            }
                        } else {
                            p.sendMessage(ChatColor.RED + Lang.SQUADISNOTIN.toString());
                        }
                    }
                    return true;
                case "invite":
                    // Needs a target name; only the leader may invite, and the target must be
                    // online and not already a member.
                    if (args.length >= 2) {
                        if (ScoreboardHandler.isInSquad(p)) {
                            if (ScoreboardHandler.isSquadOwner(p)) {
                                if (Bukkit.getPlayer(args[1]) != null) {
                                    Player reciever = Bukkit.getPlayer(args[1]);
                                    if (!ScoreboardHandler.getSquadMembers(p).contains(reciever)) {
                                        // This counts the members of this squad, not the invites
                                        // still pending.
                                        if (ScoreboardHandler.getSquad(p).getSize() >= Config.maxSquadSize) {
                                            p.sendMessage(ChatColor.RED + Lang.SQAUDISFULL.toString());
                                            // A full squad returns false, so Bukkit also shows the
                                            // usage text.
                                            return false;
                                        }
                                        if (!inviteList.containsKey(reciever)) {
                                            // Seconds until the invite expires, counted down by
                                            // countDown.
                                            inviteList.put(reciever, 20);
                                            inviteTeam.put(reciever, ScoreboardHandler.getSquad(p));
                                            reciever.sendMessage(ChatColor.RED + p.getName() + ChatColor.GREEN + Lang.SQUADINVITETOJOIN.toString() + ChatColor.RED + ScoreboardHandler.getSquad(p).getName() + Lang.SQUADTIME.toString());
                                            reciever.sendMessage(ChatColor.GREEN + Lang.SQUADJOINHOWTO.toString());
                                            p.sendMessage(ChatColor.GREEN + Lang.SQUADSENT.toString() + reciever.getName() + Lang.SQUADANINVITE.toString());
                                        } else {
                                            p.sendMessage(ChatColor.RED + Lang.SQUADPLAYERPENDINGINVITE.toString());
                                        }
                                    } else {
                                        p.sendMessage(ChatColor.RED + Lang.SQAUDINVALIDPLAYER.toString());
                                    }
                                } else {
                                    p.sendMessage(ChatColor.RED + Lang.SQAUDINVALIDPLAYER.toString());
                                }
                            } else {
                                p.sendMessage(ChatColor.RED + Lang.SQUADISNOTLEADER.toString());
                            }
                        } else {
                            p.sendMessage(ChatColor.RED + Lang.SQUADISNOTIN.toString());
                        }
                    } else {
                        p.sendMessage(ChatColor.RED + Lang.SQAUDINVALIDPLAYER.toString());
                    }
                    return true;
                case "accept":
                    if (args.length >= 1) {
                        if (inviteList.containsKey(p)) {
                            if (!ScoreboardHandler.isInSquad(p)) {
                                // Checked again on accept because the squad may have filled after
                                // the invite was sent.
                                if (inviteTeam.get(p).getSize() >= Config.maxSquadSize) {
                                    p.sendMessage(ChatColor.RED + Lang.SQAUDISFULL.toString());
                                    return false;
                                }
                                // The join notice goes out before the player is added, so only
                                // existing members get it.
                                ScoreboardHandler.sendSquadMessage(ChatColor.RED + p.getName() + ChatColor.GREEN + Lang.SQUADHASJOINED.toString(), inviteTeam.get(p));
                                ScoreboardHandler.addToSquad(p, inviteTeam.get(p));
                                p.sendMessage(ChatColor.GREEN + Lang.SQUADYOUHASJOINED.toString() + inviteTeam.get(p).getName());
                                // Both invite entries are cleared only after a join; a refused
                                // accept leaves the invite to expire.
                                inviteList.remove(p);
                                inviteTeam.remove(p);
                            } else {
                                p.sendMessage(ChatColor.RED + Lang.SQUADINSQAUD.toString() + ChatColor.GREEN + ScoreboardHandler.getSquad(p).getName());
                            }
                        } else {
                            p.sendMessage(ChatColor.RED + Lang.SQUADNOINVITES.toString());
                        }
                    }
                    return true;
                case "chat":
                    // Words after "chat" are each joined with a leading space: args chat, hi, all
                    // give " hi all".
                    if (args.length >= 2) {
                        if (ScoreboardHandler.isInSquad(p)) {
                            StringBuilder message = new StringBuilder();
                            for (int i = 1; i < args.length; i++) {
                                message.append(" ").append(args[i]);
                            }
                            ScoreboardHandler.sendSquadMessage(ChatColor.RED + p.getName() + ": " + ChatColor.GREEN + message.toString(), ScoreboardHandler.getSquad(p));
                        } else {
                            p.sendMessage(ChatColor.RED + Lang.SQUADISNOTIN.toString());
                        }
                    } else {
                        p.sendMessage(ChatColor.RED + Lang.SQUADINCLUDEMESSAGE.toString());
                    }
                    return true;
                default:
                    // Lists the subcommands, showing create only to players allowed to use it,
                    // then leaves the switch and returns false.
                    p.sendMessage(ChatColor.RED + Lang.SQUADPOSSIBLE.toString());
                    if (checkPerms(p, "withered.squad.create")) {
                        p.sendMessage(ChatColor.GREEN + "   create");
                    }
                    p.sendMessage(ChatColor.GREEN + "   leave");
                    p.sendMessage(ChatColor.GREEN + "   accept");
                    p.sendMessage(ChatColor.GREEN + "   invite");
                    p.sendMessage(ChatColor.GREEN + "   chat");
                    break;
            }
        }
        return false;
    }

    /**
     * Draws a base name and a number from 1 to 50 (nextInt(50) plus 1), for example Delta-7, and
     * draws again while a team on the main scoreboard already has that name.
     */
    public String generateSquadName() {
        String finalName;
        do {
            Random rand = new Random();
            int number = rand.nextInt((50 - 1) + 1) + 1;
            String name = squadNames.get(rand.nextInt(squadNames.size()));
            finalName = name + "-" + number;
        } while (ScoreboardHandler.isTeamExisting(finalName));

        return finalName;
    }

    /**
     * Completes only the first argument, filtered through finish; for later arguments it returns
     * null, which lets Bukkit suggest online player names such as an invite target. Senders
     * outside the squad worlds or without withered.squad.use also get null.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (main.worlds.contains(p.getWorld())) {
                if (checkPerms(p, "withered.squad.use")) {
                    List<String> possible = new ArrayList<>();
                    possible.addAll(Arrays.asList("invite", "leave", "accept", "chat"));
                    if (checkPerms(p, "withered.squad.create")) {
                        possible.add("create");
                    }
                    if (args.length == 1) {
                        return finish(possible, args[0]);
                    } else if (args.length >= 2) {
                        return null;
                    }
                    return possible;
                }
            }
        }
        return null;
    }

    /**
     * Returns the matching subcommands, or a one-item list holding the unknown-command text when
     * nothing matches or the typed text contains a backslash.
     */
    public List<String> finish(List<String> possible, String typed) {
        List<String> results = new ArrayList<>();
        if (typed.contains("\\")) {
            return Arrays.asList(ChatColor.RED + Lang.UNKNOWNCOMMAND.toString());
        } else {
            for (String string : possible) {
                // typed text is matched literally
                Pattern pattern = Pattern.compile(Pattern.quote(typed));
                Matcher matcher = pattern.matcher(string);
                // A match can fall anywhere in the word, and the word is added once. Typing "e"
                // therefore lists "leave" and "create" once each.
                if (matcher.find()) {
                    results.add(string);
                }
            }
            if (!results.isEmpty()) {
                return results;
            }
            return Arrays.asList(ChatColor.RED + Lang.UNKNOWNCOMMAND.toString());
        }
    }

    /**
     * Operators and holders of withered.squad.* pass every squad permission check.
     */
    public boolean checkPerms(Player p, String permission) {
        if (p.hasPermission(permission) || p.isOp() || p.hasPermission("withered.squad.*")) {
            return true;
        }
        return false;
    }

}
