package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for the Minecraft server: its console. It starts the stand-in server in the folder
 * "server" (or the one given as the first argument), loads the plug-in and reads lines from
 * standard input: host actions (join, op, give, tick, ...), actions of a player ("Steve /squad
 * create") or server console commands ("withered give Steve 50").
 */
public class Console {

	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "server"), System.out);
		server.loadPlugins();
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (server.isRunning() && (line = in.readLine()) != null) {
			console.run(line.replaceFirst("^\\s+", ""));
		}
		server.shutdown();
		System.exit(0);
	}

	/** Runs one console line. */
	public void run(String line) {
		if (line.trim().isEmpty() || line.startsWith("#")) {
			return;
		}
		String[] w = line.split(" ");
		try {
			switch (w[0]) {
			case "join":
				server.join(w[1]);
				return;
			case "op":
				player(w[1]).setOp(true);
				server.print("Made " + w[1] + " a server operator");
				return;
			case "give":
				give(player(w[1]), w);
				return;
			case "tab":
				server.print("[tab " + w[1] + "] " + String.join(", ", server.tabComplete(player(w[1]), line.substring(line.indexOf('/')))));
				return;
			case "tick":
				int ticks = w.length > 1 ? Integer.parseInt(w[1]) : 1;
				for (int i = 0; i < ticks && server.isRunning(); i++) {
					server.tick();
				}
				return;
			case "stop":
				server.shutdown();
				return;
			}
			CraftPlayer p = w.length > 1 ? (CraftPlayer) Bukkit.getPlayer(w[0]) : null;
			if (p == null || !p.getName().equalsIgnoreCase(w[0])) {
				server.dispatchCommand(server.getConsoleSender(), line);
				return;
			}
			playerAction(p, w, line.substring(w[0].length() + 1));
		} catch (RuntimeException e) {
			server.print("Could not run '" + line + "': " + e);
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer p = (CraftPlayer) Bukkit.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name + " online");
		}
		return p;
	}

	private void give(CraftPlayer p, String[] w) {
		ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1);
		if (w.length > 4) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(String.join(" ", Arrays.copyOfRange(w, 4, w.length)).replace('&', '\u00A7'));
			item.setItemMeta(meta);
		}
		p.getInventory().addItem(item);
		server.print("Gave " + item + " to " + p.getName());
	}

	private void playerAction(CraftPlayer p, String[] w, String rest) {
		if (rest.startsWith("/")) {
			server.dispatchCommand(p, rest);
			return;
		}
		switch (w[1]) {
		case "quit":
			server.quit(p);
			return;
		case "inv":
			for (int slot = 0; slot < p.getInventory().getSize(); slot++) {
				if (p.getInventory().getItem(slot) != null) {
					server.print("[inv " + p.getName() + "] " + slot + ": " + p.getInventory().getItem(slot));
				}
			}
			return;
		default:
			server.print("Unknown action '" + w[1] + "'");
		}
	}
}
