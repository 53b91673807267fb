/*
 * Runs and tab-completes a command with two groups of subcommands: "give", for ops only, puts
 * every gear or structure item from LootList into the player's inventory, and "squad" passes
 * create, leave, invite, accept and chat on to a TeamManager. Only a player standing in
 * Variables.WORLD gets past the first checks. Tab completion filters fixed word lists through
 * possible(), which keeps every option containing the typed text.
 */
package me.Math0424.Withered.Commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.Math0424.Withered.Chests.ChestItem;
import me.Math0424.Withered.Chests.LootList;
import me.Math0424.Withered.Handlers.TeamManager;
import me.Math0424.Withered.Variables;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandHandler implements CommandExecutor, TabCompleter {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		TeamManager tm = new TeamManager();


		if (sender instanceof Player) {

			Player p = (Player) sender;
			
			// A false result makes Bukkit print the command's usage text, so an empty command gets
			// that instead of a custom message.
			if (args.length == 0) {
				return false;
			}
			// This compares object references, so only the exact world object held in
			// Variables.WORLD passes.
			if(p.getWorld() != Variables.WORLD){
				return false;
			}

			if (args[0].equalsIgnoreCase("give")) {
				// Non-ops get false, and so the usage text, with no message saying why.
				if(!p.isOp()){
					return false;
				}
				if (args.length == 1) {
					sender.sendMessage(ChatColor.RED + "Unknown argument please use 'gear' or 'stuctures'");
					return false;
				}

				if (args[1].equalsIgnoreCase("gear")) {
					for (ChestItem item : LootList.gear) {
						// Each item is added and the pickup sound plays once per item, so a list
						// of ten items plays ten sounds.
						p.getInventory().addItem(new ItemStack[]{item.getItem()});
						p.playSound(p.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1f, 1f);
					}
					p.sendMessage("you have been givin all of the gear!");
				} else if (args[1].equalsIgnoreCase("structures")) {
					for (ChestItem item : LootList.structures) {
						p.getInventory().addItem(new ItemStack[]{item.getItem()});
						p.playSound(p.getLocation(), Sound.ENTITY_ITEM_PICKUP, 1f, 1f);
					}
					p.sendMessage("you have been givin all of the structures!");
				} else {
					sender.sendMessage(ChatColor.RED + "Unknown argument please use 'gear' or 'stuctures'");
				}
				
			} else if (args[0].equalsIgnoreCase("squad")) {
				if (args.length == 1) {
					sender.sendMessage(ChatColor.RED + "Unknown argument please use 'join' or 'leave' or 'create'");
					return false;
				}
				// For accept, args[2] names the inviting player; getPlayer only finds players who
				// are online, and anyone else gets "Invalid player name!".
				if (args[1].equalsIgnoreCase("accept")) {
					if (args.length > 2) {
						if (Bukkit.getServer().getPlayer(args[2]) != null) {
							tm.acceptInviteToSquad(p, Bukkit.getServer().getPlayer(args[2]));
						} else {
							sender.sendMessage(ChatColor.RED + "Invalid player name!");
						}
					} else {
						sender.sendMessage(ChatColor.RED + "Please specify who you want to send the request to");
					}
				} else if (args[1].equalsIgnoreCase("create")) {
					tm.createSquad(p);
				} else if (args[1].equalsIgnoreCase("leave")) {
					tm.leaveSquad(p);
				} else if (args[1].equalsIgnoreCase("invite")) {
					if (args.length > 2) {
						if (Bukkit.getServer().getPlayer(args[2]) != null) {
							tm.inviteToSquad(p, Bukkit.getServer().getPlayer(args[2]));
						} else {
							sender.sendMessage(ChatColor.RED + "Invalid player name!");
						}
					} else {
						sender.sendMessage(ChatColor.RED + "Please specify who you want to join");
					}
					
				} else if (args[1].equalsIgnoreCase("chat")) {
					if (args.length > 2) {
						// Each word gets a leading space, so "squad chat hi all" sends " hi all"
						// to the squad.
						StringBuilder message = new StringBuilder();
						for (int i = 2; i < args.length; i++) {
							message.append(" ").append(args[i]);
						}
						tm.sendMessageToSquad(p, message.toString());
					} else {
						sender.sendMessage(ChatColor.RED + "Please add a message to send to your squad");
					}
					
				} else {
					sender.sendMessage(ChatColor.RED + "Unknown argument please use 'invite'  'leave'  'create'  'chat'");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "Unknown command!");
			}
			// Every player path that reaches here returns true, including the unknown-subcommand
			// replies, so Bukkit adds no usage text to them.
			return true;
		}
		sender.sendMessage(ChatColor.RED + "sender must be a player!");
		return false;
	}

	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		if ((cmd.getName().equalsIgnoreCase("withered") || cmd.getAliases().contains(cmd.getName()))) {
			if (args.length == 1) {
				List<String> possible = Arrays.asList("squad", "give");
				List<String> noOPPossible = Arrays.asList("squad");
				
				// Once text has been typed, matches come from the full list, "give" included,
				// whatever the sender's op status; only an empty first word is filtered by op
				// status.
				if (!args[0].equals("")) {
					return possible(possible, args[0]);
				} else {
					if (sender.isOp()) {
						return possible(possible, args[0]);
					} else {
						return possible(noOPPossible, args[0]);
					}
				}
			} else if (args.length == 2) {
				List<String> squadPossible = Arrays.asList("invite", "create", "leave", "chat", "accept");
				List<String> givePossible = Arrays.asList("gear", "structures");
				
				// A null result lets Bukkit use its default completion, which lists online player
				// names; this happens for non-ops on "give" and for any first word other than
				// "squad" or "give".
				switch (args[0].toLowerCase()) {
				
				case "squad":
					return possible(squadPossible, args[1]);
				case "give":
					if (sender.isOp()) {
						return possible(givePossible, args[1]);
					} else {
						return null;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Keeps the options that contain the typed text anywhere, so "e" against the squad words gives
	 * invite, create, leave and accept, and an empty string keeps all of them.
	 */
	public List<String> possible(List<String> possible, String typed) {
		List<String> results = new ArrayList<String>();
		for (String string : possible) {
			// typed text is matched literally, not as a regular expression
			Pattern pattern = Pattern.compile(Pattern.quote(typed));
			Matcher matcher = pattern.matcher(string);
			if (matcher.find()) {
				results.add(string);
			}
		}
		// If nothing matches, a single red "Unknown command." entry is offered instead of an empty
		// list.
		if (!results.isEmpty()) {
			return results;
		}
		else {
			return Arrays.asList(ChatColor.RED + "Unknown command.");
		}
	}
}
