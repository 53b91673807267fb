/*
 * Handles the withered subcommands and their tab completion for players standing in the game
 * world. onCommand dispatches on the first argument. World reload and drop point creation each
 * print a warning and act only on a second command with a PLEASE suffix, while give hands out
 * every gear or structure item. onTabComplete offers the subcommand names to operators and filters
 * them through finish.
 */
package me.Math0424.Withered.Handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.Math0424.Withered.Util.ChestItem;
import me.Math0424.Withered.Variables;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandHandler implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Console and other non-player senders are ignored, and so are players outside
        // Variables.WORLD.
        if (sender instanceof Player) {
            Player p = (Player) sender;

            // Every path returns false, which Bukkit answers by sending the command's usage
            // message.
            if (!(args.length > 0)) {
                return false;
            }
            if (p.getWorld() != Variables.WORLD) {
                return false;
            }
            // The warning step only prints text and stores nothing between the two commands, so
            // the PLEASE form works even when typed first.
            if (args[0].equalsIgnoreCase("reloadWorldFromBackupFile") && sender.isOp()) {
                p.sendMessage(ChatColor.RED + "Warning preforming this command will reset the world to the state in the backup folder.");
                p.sendMessage(ChatColor.RED + "");
                p.sendMessage(ChatColor.RED + "To continue please type '/Withered reloadWorldFromBackupFilePLEASE'");
                p.playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1, 1);
            } else if (args[0].equalsIgnoreCase("reloadWorldFromBackupFilePLEASE") && sender.isOp()) {
                // Requires operator status like the warning step; the reload itself is done by
                // WorldHandler.
                new WorldHandler().ReloadWorld();
            }else if (args[0].equalsIgnoreCase("setDropCrateSpawnPoint") && sender.isOp()) {
                sender.sendMessage(ChatColor.GREEN + "to continue please type '/withered setDropCrateSpawnPointPLEASE'");
            }else if (args[0].equalsIgnoreCase("setDropCrateSpawnPointPLEASE") && sender.isOp()) {
                Location l = p.getLocation();
                // The point is snapped to the centre of the player's block: x 10.7 becomes 10.5
                // and x -3.2 becomes -3.5, while y is the block's floor.
                Variables.DROPCRATECOORDS.add(new Location(Variables.WORLD, l.getBlockX() + .5, l.getBlockY(), l.getBlockZ() + .5));
                sender.sendMessage(ChatColor.GREEN + "You have created a new droplocation");
                // Drop points are saved together with the chest data through saveChests.
                Variables.saveChests();
            }
            else if (args[0].equalsIgnoreCase("give")) {
                // Unlike the other subcommands, give checks operator status here and returns early
                // for everyone else.
                if (!p.isOp()) {
                    return false;
                }
                if (args.length == 1) {
                    sender.sendMessage(ChatColor.RED + "Unknown argument please use 'gear' or 'stuctures'");
                    return false;
                }
                if (args[1].equalsIgnoreCase("gear")) {
                    // Each item is added separately, with its own pickup sound.
                    for (ChestItem item : Variables.GEAR) {
                        p.getInventory().addItem(item.getItem());
                        p.playSound(p.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
                    }
                    p.sendMessage("you have been givin all of the gear!");
                    return false;
                }

                if (args[1].equalsIgnoreCase("structures")) {
                    for (ChestItem item : Variables.STRUCTURES) {
                        p.getInventory().addItem(item.getItem());
                        p.playSound(p.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
                    }
                    p.sendMessage("you have been givin all of the structures!");
                    return false;
                }
                sender.sendMessage(ChatColor.RED + "Unknown argument please use 'gear' or 'stuctures'");
            }
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        // Only three names are offered; the PLEASE confirmation forms must be typed by hand.
        List<String> possible = Arrays.asList("give", "reloadWorldFromBackupFile", "setDropCrateSpawnPoint");
        List<String> givePossible = Arrays.asList("gear", "structures");
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // Returning null for players outside the world or without operator status leaves
            // completion to Bukkit's default.
            if (!(p.getWorld() == Variables.WORLD)) {
                return null;
            }
            if (!p.isOp()) {
                return null;
            }
            //command names
            if (args.length == 1) {
                return finish(possible, args[0]);
            }
            // After the length-one case, this matches only an empty argument array.
            if (args.length < 2) {
                return possible;
            }
            //command give
            if (args[0].equalsIgnoreCase("give")) {
                return givePossible;
            }
        }
        return null;
    }

    /**
     * Keeps every candidate that contains the typed text anywhere, case-sensitively. For example,
     * "re" keeps only reloadWorldFromBackupFile, while "e" or an empty string keeps all three.
     * With no match, or a backslash in the text, a single red "Unknown command." entry is returned
     * as the suggestion.
     */
    public List<String> finish(List<String> possible, String typed) {
        List<String> results = new ArrayList<>();
        if (typed.contains("\\")) {
            return Arrays.asList(ChatColor.RED + "Unknown command.");
        }
        for (String string : possible) {
            // typed text is matched literally
            Pattern pattern = Pattern.compile(Pattern.quote(typed));
            Matcher matcher = pattern.matcher(string);
            if (matcher.find()) {
                results.add(string);
            }
        }
        if (results.isEmpty()) {
            return Arrays.asList(ChatColor.RED + "Unknown command.");
        }
        return results;
    }

}
