package org.bukkit.command;

/** Stand-in for the Minecraft server (Bukkit API): a command a plug-in declares in its plugin.yml. */
public abstract class Command {

	private final String name;
	private String usage = "";

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Other names of the command; plugin.yml gives the plug-in's commands none. */
	public java.util.List<String> getAliases() {
		return java.util.Collections.emptyList();
	}

	public String getUsage() {
		return usage;
	}

	public Command setUsage(String usage) {
		this.usage = usage == null ? "" : usage;
		return this;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
