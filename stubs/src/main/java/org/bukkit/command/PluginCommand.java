package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for the Minecraft server (Bukkit API): a plugin.yml command, run by its executor; a
 * false return sends the usage text with "<command>" replaced by the label typed.
 */
public class PluginCommand extends Command {

	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor == null) {
			return false;
		}
		boolean handled = executor.onCommand(sender, this, label, args);
		if (!handled && !getUsage().isEmpty()) {
			for (String line : getUsage().replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return handled;
	}

	/** The completer's answer; without a completer or on null, the names of online players. */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> result = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
		if (result == null) {
			result = new ArrayList<>();
			String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
			for (Player p : Bukkit.getOnlinePlayers()) {
				if (p.getName().toLowerCase().startsWith(last)) {
					result.add(p.getName());
				}
			}
		}
		return result;
	}
}
