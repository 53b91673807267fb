package org.bukkit.configuration;

/** Stand-in for the Minecraft server (Bukkit API): a YAML file that cannot be read. */
public class InvalidConfigurationException extends Exception {

	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
