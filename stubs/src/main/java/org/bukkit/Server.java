package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_14_R1.EntityPlayer;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * Stand-in for the Minecraft server: runs in a folder (its worlds and plugins/ live there), loads
 * the plug-in that plugin.yml names, advances by ticks and prints what is sent to players and the
 * console.
 */
public class Server {

	private final File folder;
	private final PrintStream out;
	private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
	private final List<CraftPlayer> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private boolean running = true;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
		for (String name : new String[] { "world", "world_nether" }) {
			CraftWorld world = new CraftWorld(name, new File(folder, name));
			worlds.put(name, world);
			world.loadSpawn();
		}
	}

	/** Prints a line on the console, colour codes taken out. */
	public void print(String line) {
		out.println(ChatColor.stripColor(line));
	}

	/** Loads and enables the plug-in that the plugin.yml on the class path names. */
	@SuppressWarnings("unchecked")
	public void loadPlugins() {
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
			String name = (String) description.get("name");
			Map<String, PluginCommand> own = new LinkedHashMap<>();
			Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
			if (declared != null) {
				for (Map.Entry<String, Map<String, Object>> c : declared.entrySet()) {
					PluginCommand command = new PluginCommand(c.getKey());
					command.setUsage(c.getValue() == null ? null : (String) c.getValue().get("usage"));
					own.put(c.getKey().toLowerCase(), command);
				}
			}
			commands.putAll(own);
			Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
			if (permissions != null) {
				for (Map.Entry<String, Map<String, Object>> p : permissions.entrySet()) {
					pluginManager.addPermission(p.getKey(), String.valueOf(p.getValue().get("default")));
				}
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, name, new File(new File(folder, "plugins"), name), own);
			pluginManager.addPlugin(plugin);
			print("[" + name + "] Enabling " + name + " v" + description.get("version"));
			plugin.setEnabled(true);
		} catch (Exception e) {
			throw new IllegalStateException("Could not load the plug-in", e);
		}
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World getWorld(UUID uid) {
		for (World w : worlds.values()) {
			if (w.getUID().equals(uid)) {
				return w;
			}
		}
		return null;
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	/** The online player of that name, else the one whose name it begins most closely, ignoring case. */
	public Player getPlayer(String name) {
		Player found = null;
		int delta = Integer.MAX_VALUE;
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
			if (p.getName().toLowerCase().startsWith(name.toLowerCase()) && p.getName().length() - name.length() < delta) {
				found = p;
				delta = p.getName().length() - name.length();
			}
		}
		return found;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Inventory createInventory(Object owner, int size, String title) {
		if (size % 9 != 0 || size <= 0) {
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		}
		return new Inventory(size, title);
	}

	public boolean isRunning() {
		return running;
	}

	/** Disables the plug-ins, saves the worlds and stops the server. */
	public void shutdown() {
		if (!running) {
			return;
		}
		running = false;
		for (CraftPlayer p : new ArrayList<>(players)) {
			quit(p);
		}
		for (Plugin p : pluginManager.getPlugins()) {
			print("[" + p.getName() + "] Disabling " + p.getName());
			pluginManager.disablePlugin(p);
		}
		scheduler.cancelTasks();
		for (CraftWorld w : worlds.values()) {
			w.save();
		}
	}

	/** Takes a world off the server, saving its blocks first if asked. */
	public boolean unloadWorld(World world, boolean save) {
		if (save) {
			((CraftWorld) world).save();
		}
		return worlds.remove(world.getName()) != null;
	}

	/** The loaded world of the creator's name, else that world loaded from its folder. */
	public World createWorld(WorldCreator creator) {
		if (!worlds.containsKey(creator.name())) {
			CraftWorld world = new CraftWorld(creator.name(), new File(folder, creator.name()));
			worlds.put(creator.name(), world);
			world.loadSpawn();
		}
		return worlds.get(creator.name());
	}

	/** One server tick: the scheduler's due tasks, then every world's entities. */
	public void tick() {
		scheduler.heartbeat();
		for (CraftWorld w : worlds.values()) {
			w.tick();
		}
	}

	/** A player joins at the spawn of the first world. */
	/**
	 * A player joins where they left, as the first world's playerdata folder keeps it with their
	 * inventory; a new player at its spawn.
	 */
	@SuppressWarnings("unchecked")
	public CraftPlayer join(String name) {
		CraftWorld world = worlds.values().iterator().next();
		EntityPlayer handle = new EntityPlayer(world.getHandle(), name);
		File data = new File(world.getWorldFolder(), "playerdata/" + name + ".yml");
		YamlConfiguration saved = data.exists() ? YamlConfiguration.loadConfiguration(data) : null;
		Location at = saved != null ? (Location) saved.get("location") : world.getSpawnLocation();
		handle.setLocation(at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch());
		((CraftWorld) at.getWorld()).getHandle().addEntity(handle);
		CraftPlayer player = handle.getBukkitEntity();
		if (saved != null) {
			player.getInventory().setContents(((List<ItemStack>) saved.getList("inventory")).toArray(new ItemStack[0]));
		}
		players.add(player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(CraftPlayer player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		YamlConfiguration data = new YamlConfiguration();
		data.set("location", player.getLocation());
		data.set("inventory", Arrays.asList(player.getInventory().getContents()));
		try {
			data.save(new File(((CraftWorld) getWorlds().get(0)).getWorldFolder(), "playerdata/" + player.getName() + ".yml"));
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		players.remove(player);
		player.setOnline(false);
		player.getHandle().die();
		print(player.getName() + " left the game");
	}

	/** A player chats: each recipient of the AsyncPlayerChatEvent is sent its format filled in. */
	public void chat(CraftPlayer player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, new HashSet<>(players));
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			for (Player p : event.getRecipients()) {
				p.sendMessage(String.format(event.getFormat(), player.getName(), event.getMessage()));
			}
		}
	}

	/** Runs a command line such as "squad invite Bob", with or without its slash. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.replaceFirst("^/", "").split(" ");
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

	/** The completions offered for a partly typed command line; the last word may be empty. */
	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] parts = commandLine.replaceFirst("^/", "").split(" ", -1);
		PluginCommand command = commands.get(parts[0].toLowerCase());
		if (command == null || parts.length < 2) {
			return new ArrayList<>();
		}
		return command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}
}
