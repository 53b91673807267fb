/*
 * Handles the /withered command and its tab completion for players in one of the plugin's game
 * worlds, and lets the console grant currency. onCommand picks a subcommand from the lowercased
 * first argument and gates it through checkPerms. It then spawns entities or events, prints stats
 * through printStats, hands out items or money, or stores locations and writes them with
 * SaveFiles. onTabComplete builds its list from the same permission nodes and narrows it with
 * finish. Saved locations go into static lists on SpecialEventManager and EntitySpawner, which
 * other classes share.
 */
package me.Math0424.Withered;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.Math0424.Withered.Armor.Armor;
import me.Math0424.Withered.Data.PlayerData;
import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Endgame.EndGame;
import me.Math0424.Withered.Entities.CowTruck;
import me.Math0424.Withered.Entities.EntitySpawner;
import me.Math0424.Withered.Entities.PigCar;
import me.Math0424.Withered.Entities.Shopkeeper;
import me.Math0424.Withered.Entities.VehicleSpawnLocation;
import me.Math0424.Withered.Entities.WolfATV;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Guns.Ammo;
import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.SpecialEvents.SpecialEventManager;
import me.Math0424.Withered.Util.CurrencyUtil;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MainCommands implements CommandExecutor, TabCompleter {

    /**
     * Read when this executor is constructed, so Main.plugin must already be set by then; its
     * worlds list limits where the command and completion respond.
     */
    Main main = Main.plugin;
    /**
     * One manager per executor serves every event spawn here, while pointsOfInterest is reached
     * statically and shared with the rest of the plugin.
     */
    SpecialEventManager specialEventManager = new SpecialEventManager();

    /**
     * Each handled subcommand returns true, and a permission failure breaks out to the final
     * false. The console gets a separate branch that only adds money to a player.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // Players outside the plugin's worlds get false, so Bukkit shows the usage text and
            // nothing runs.
            if (!(main.worlds.contains(p.getWorld()))) {
                return false;
            }
            if (0 < args.length) {
                switch (args[0].toLowerCase()) {
                    // Only this subcommand calls reloadWorlds, and it is never offered in tab
                    // completion; reloadworldfrombackupfile just prints this name so that a reset
                    // is never typed by accident.
                    case "rwfbf_please": {
                        if (checkPerms(p, "withered.reloadworlds")) {
                            EndGame.reloadWorlds();
                            return true;
                        }
                        break;
                    }
                    case "spawn": {
                        if (checkPerms(p, "withered.spawn")) {
                            if (1 < args.length) {
                                switch (args[1].toLowerCase()) {
                                    case "pigcar":
                                        // Each vehicle or shopkeeper is built on the player's
                                        // server-side world handle and placed at the player's
                                        // exact location.
                                        new PigCar(null, ((CraftPlayer) p).getHandle().getWorld()).spawn(((CraftPlayer) p).getHandle().getWorld(), p.getLocation());
                                        break;
                                    case "cowtruck":
                                        new CowTruck(null, ((CraftPlayer) p).getHandle().getWorld()).spawn(((CraftPlayer) p).getHandle().getWorld(), p.getLocation());
                                        break;
                                    case "shopkeeper":
                                        new Shopkeeper(null, ((CraftPlayer) p).getHandle().getWorld()).spawn(((CraftPlayer) p).getHandle().getWorld(), p.getLocation());
                                        break;
                                    case "wolfatv":
                                        new WolfATV(null, ((CraftPlayer) p).getHandle().getWorld()).spawn(((CraftPlayer) p).getHandle().getWorld(), p.getLocation());
                                        break;
                                    case "endgameevent":
                                        // Unlike the three events below, this call needs no saved
                                        // point of interest.
                                        specialEventManager.spawnEndGameDiamond();
                                        break;
                                    case "dropcrateevent":
                                        // A random saved point of interest is chosen; with no
                                        // points saved, the player is told to save one, as
                                        // nextInt(0) would throw.
                                        if (SpecialEventManager.pointsOfInterest.isEmpty()) { p.sendMessage(ChatColor.RED + "No point of interest saved, use /withered setpointofinterest"); break; }
                                        // A new Random is made per call; with three saved points,
                                        // nextInt(3) yields 0, 1 or 2 as the index.
                                        specialEventManager.spawnLootCrate(SpecialEventManager.pointsOfInterest.get(new Random().nextInt(SpecialEventManager.pointsOfInterest.size())));
                                        break;
                                    case "weaponscacheevent":
                                        if (SpecialEventManager.pointsOfInterest.isEmpty()) { p.sendMessage(ChatColor.RED + "No point of interest saved, use /withered setpointofinterest"); break; }
                                        specialEventManager.spawnWeaponsCache(SpecialEventManager.pointsOfInterest.get(new Random().nextInt(SpecialEventManager.pointsOfInterest.size())));
                                        break;
                                    case "mechsuitevent":
                                        if (SpecialEventManager.pointsOfInterest.isEmpty()) { p.sendMessage(ChatColor.RED + "No point of interest saved, use /withered setpointofinterest"); break; }
                                        specialEventManager.spawnMechSuit(SpecialEventManager.pointsOfInterest.get(new Random().nextInt(SpecialEventManager.pointsOfInterest.size())));
                                        break;
                                    default:
                                        // An unknown entity name lists the valid ones and still
                                        // returns true, so no usage text follows.
                                        p.sendMessage("pigcar, wolfatv, cowtruck, shopkeeper, endGameEvent, mechSuitEvent, dropCrateEvent, weaponsCacheEvent");
                                        break;
                                }
                            } else {
                                p.sendMessage("pigcar, wolfatv, cowtruck, shopkeeper, endGameEvent, mechSuitEvent, dropCrateEvent, weaponsCacheEvent");
                            }
                            return true;
                        }
                        break;
                    }
                    // Stats need no permission, so any player in a game world may look up
                    // themselves or another name.
                    case "stats": {
                        if (1 < args.length) {
                            // A name with no stored data gets an error line instead of a stats
                            // printout.
                            if (PlayerData.getData(args[1]) != null) {
                                printStats(p, PlayerData.getData(args[1]));
                            } else {
                                p.sendMessage(ChatColor.RED + "No playerData found!");
                            }
                        } else {
                            printStats(p, PlayerData.getData(p.getName()));
                        }
                        return true;
                    }
                    case "give": {
                        // Subcommand names are lowercased above, but the item category below is
                        // compared case-sensitively, so "Guns" gets the usage line.
                        if (checkPerms(p, "withered.give")) {
                            if (1 < args.length) {
                                if (args[1].equals("structures")) {
                                    // addItem puts what fits into the inventory; whatever is left
                                    // over when the inventory is full is not handed out elsewhere.
                                    for (ItemStack structure : main.structures) {
                                        p.getInventory().addItem(structure);
                                    }
                                    p.sendMessage(ChatColor.GREEN + "You have been givin all of the structures");
                                } else if (args[1].equals("guns")) {
                                    for (Gun g : Gun.guns) {
                                        p.getInventory().addItem(g.getItemStack());
                                    }
                                    for (Ammo a : Ammo.ammo) {
                                        // A new stack is built from the registered ammo item
                                        // before its amount is set to 64, so the shared stack
                                        // keeps its own amount.
                                        ItemStack ammo = new ItemStack(a.getItemStack());
                                        ammo.setAmount(64);
                                        p.getInventory().addItem(ammo);
                                    }
                                    p.sendMessage(ChatColor.GREEN + "You have been givin all of the guns");
                                } else if (args[1].equals("grenades")) {
                                    for (Grenade g : Grenade.grenades) {
                                        p.getInventory().addItem(g.getItemStack());
                                    }
                                    p.sendMessage(ChatColor.GREEN + "You have been givin all of the grenades");
                                } else if (args[1].equals("armor")) {
                                    for (Armor a : Armor.armor) {
                                        p.getInventory().addItem(a.getItemStack());
                                    }
                                    p.sendMessage(ChatColor.GREEN + "You have been givin all of the armor");
                                } else if (args[1].equals("money")) {
                                    // A fixed 100 is added each time; the console branch below is
                                    // the way to grant any other amount.
                                    CurrencyUtil.addMoney(p, 100);
                                    p.sendMessage("you have been given 100 currency");
                                } else
                                    p.sendMessage(ChatColor.RED + "/withered give [grenades, guns, armor, structures, money]");
                            } else
                                p.sendMessage(ChatColor.RED + "/withered give [grenades, guns, armor, structures, money]");
                            return true;
                        }
                        break;
                    }
                    case "reloadworldfrombackupfile": {
                        if (checkPerms(p, "withered.reloadworlds")) {
                            p.sendMessage("To avoid accidental resets the command is");
                            p.sendMessage("/withered RWFBF_PLEASE");
                            p.sendMessage("Make sure you have a file in the world backup folder!");
                            return true;
                        }
                        break;
                    }
                    case "setpointofinterest": {
                        if (checkPerms(p, "withered.setpoint")) {
                            // The block's location is stored, so coordinates snap down to whole
                            // blocks: standing at x 10.7, z -3.2 saves x 10, z -4.
                            SpecialEventManager.pointsOfInterest.add(p.getLocation().getBlock().getLocation());
                            p.sendMessage(ChatColor.GREEN + "Saved point of interest");
                            // Saving right after the add writes the new point to disk at once.
                            SaveFiles.saveGeneralData();
                            return true;
                        }
                        break;
                    }
                    case "setvehiclespawnlocation": {
                        if (checkPerms(p, "withered.setspawningloc")) {
                            // Capping the pattern at nine digits keeps Integer.valueOf in range:
                            // the largest value, 999999999, is below 2147483647, so parsing cannot
                            // overflow; a sign is allowed, so negative values pass.
                            if (5 <= args.length && Arrays.stream(args, 1, 5).allMatch(a -> a.matches("-?\\d{1,9}"))) {
                                // args[1..4] are radius, cow, pig and wolf spawn chances; a
                                // non-number gets the usage lines below and nothing is saved.
                                // Extra arguments are ignored.
                                EntitySpawner.spawnPoints.add(new VehicleSpawnLocation(p.getLocation(), Integer.valueOf(args[1]), Integer.valueOf(args[2]), Integer.valueOf(args[3]), Integer.valueOf(args[4])));
                                p.sendMessage(ChatColor.GREEN + "Saved vehicle spawning location");
                                SaveFiles.saveGeneralData();
                            } else {
                                p.sendMessage(ChatColor.GREEN + "Please use [radius] [cowSpawnChance] [pigSpawnChance] [wolfSpawnChance]");
                                p.sendMessage(ChatColor.GREEN + "ex: 20 10 50 50 50");
                            }
                            return true;
                        }
                        break;
                    }
                }
            }
        } else {
            // The console branch does not look at args[0], so any first word followed by a player
            // name and an amount grants money, e.g. "give Steve 50".
            if (0 == args.length) {

                sender.sendMessage("give {player} {amount}");
                return false;
            }
            if (3 > args.length) {
                sender.sendMessage("give {player} {amount}");
                return false;
            }
            // Only online players are found; an offline name or an amount that is no whole number
            // gives null and the "invalid format" reply.
            Player p = Bukkit.getPlayer(args[1]);
            // The same nine-digit pattern keeps the amount parse from overflowing; a leading minus
            // passes, and the value goes to addMoney as given.
            Integer amount = args[2].matches("-?\\d{1,9}") ? Integer.valueOf(args[2]) : null;
            if (p == null || amount == null) {
                sender.sendMessage("invalid format!");
            } else {
                CurrencyUtil.addMoney(p, amount);
                p.sendMessage(ChatColor.GREEN + "You have recieved " + amount + " money!");
                return true;
            }
        }
        // Only a command that did nothing ends here with false (no or an unknown subcommand, a
        // missing permission or a bad console line), so Bukkit sends the command's usage text.
        return false;
    }

    /**
     * The ratio uses double division, so zero deaths prints Infinity, or NaN when kills are also
     * zero; 7 kills and 2 deaths print 3.5. The labels come from Lang and the values from the
     * PlayerData getters.
     */
    public void printStats(Player p, PlayerData data) {
        p.sendMessage(ChatColor.GOLD + Lang.STATSSHOWPLAYERDATA.toString() + ChatColor.GREEN + data.getName());
        p.sendMessage(ChatColor.AQUA + Lang.STATSKILLS.toString() + "/" + Lang.STATSDEATHS.toString() + ": " + ((double) data.getKills()) / ((double) data.getDeaths()));
        p.sendMessage(ChatColor.AQUA + Lang.STATSDEATHS.toString() + ": " + data.getDeaths());
        p.sendMessage(ChatColor.AQUA + Lang.STATSKILLS.toString() + ": " + data.getKills());
        p.sendMessage(ChatColor.AQUA + Lang.STATSHIGHESTKILLS.toString() + ": " + data.getHighestKillStreak());
        p.sendMessage(ChatColor.AQUA + Lang.STATSBULLETSFIRED.toString() + ": " + data.getBulletsFired());
        p.sendMessage(ChatColor.AQUA + Lang.STATSGRENADESTHROWN.toString() + ": " + data.getGrenadesThrown());
        p.sendMessage(ChatColor.AQUA + Lang.STATSGAMEWON.toString() + ": " + data.getWins());
    }

    /**
     * Completion offers stats to every player, and offers each other subcommand only when
     * checkPerms passes for the node that onCommand checks for it.
     */
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {

            Player p = (Player) sender;
            if (!(main.worlds.contains(p.getWorld()))) {
                // Returning null outside the game worlds hands completion back to Bukkit's
                // default, which lists online player names.
                return null;
            }
            List<String> possible = new ArrayList<>();
            possible.add("stats");
            if (checkPerms(p, "withered.reloadworlds")) possible.add("reloadworldfrombackupfile");
            if (checkPerms(p, "withered.setspawningloc")) possible.add("setvehiclespawnlocation");
            if (checkPerms(p, "withered.setpoint")) possible.add("setpointofinterest");
            if (checkPerms(p, "withered.give")) possible.add("give");
            if (checkPerms(p, "withered.spawn")) possible.add("spawn");

            if (args.length == 1) {
                // Only the first argument is completed, narrowed to names containing what has been
                // typed so far.
                return finish(possible, args[0]);
            } else if (args.length >= 2) {
                // Later arguments get no custom list; null lets Bukkit fall back to player names.
                return null;
            } else {
                return possible;
            }
        } else {
            return null;
        }
    }

    /**
     * An empty typed string is found in every name, so all allowed subcommands are offered. When
     * nothing matches, a single red unknown-command entry is returned in place of an empty list.
     */
    public List<String> finish(List<String> possible, String typed) {
        List<String> results = new ArrayList<>();
        // Typed text that contains a backslash gets only the unknown-command entry, with no
        // matching attempted.
        if (typed.contains("\\")) return Arrays.asList(ChatColor.RED + Lang.UNKNOWNCOMMAND.toString());
        for (String string : possible) {
            // typed text is matched literally
            Pattern pattern = Pattern.compile(Pattern.quote(typed));
            Matcher matcher = pattern.matcher(string);
            // Matches anywhere in the name rather than as a prefix, so "at" offers "stats". The
            // name is added once however often it matches: "s" adds "stats" once.
            if (matcher.find()) {
                results.add(string);
            }
        }
        if (!results.isEmpty()) return results;
        return Arrays.asList(ChatColor.RED + Lang.UNKNOWNCOMMAND.toString());
    }

    /**
     * Any one of the three passes: the specific node, operator status or withered.admin, so admins
     * and operators see and run every gated subcommand.
     */
    public boolean checkPerms(Player p, String permission) {
        if (p.hasPermission(permission) || p.isOp() || p.hasPermission("withered.admin")) {
            return true;
        }
        return false;
    }
}
