package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import net.minecraft.server.v1_14_R1.DamageSource;
import net.minecraft.server.v1_14_R1.EnumHand;
import net.minecraft.server.v1_14_R1.EntityMonster;
import net.minecraft.server.v1_14_R1.EntityTypes;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Minecraft server: its console. It starts the stand-in server in the folder
 * "server" (or the one given as the first argument), loads the plug-in and reads lines from
 * standard input: host actions (join, op, give, tick, ...), actions of a player ("Steve /squad
 * create", "Steve right") or server console commands ("withered give Steve 50").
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
		String[] w = line.trim().split(" +");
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
			case "entities":
				for (World world : server.getWorlds()) {
					for (net.minecraft.server.v1_14_R1.Entity e : ((CraftWorld) world).getHandle().entityList) {
						if (!e.dead) {
							server.print("[entity] " + world.getName() + " " + e.getBukkitEntity().describe());
						}
					}
				}
				return;
			case "block":
				Block b = server.getWorlds().get(0).getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				server.print("[block] " + w[1] + " " + w[2] + " " + w[3] + " " + b.getBlockData());
				Inventory slots = ((CraftWorld) b.getWorld()).getContainer(b.getX(), b.getY(), b.getZ());
				for (int slot = 0; slots != null && slot < slots.getSize(); slot++) {
					if (slots.getItem(slot) != null) {
						server.print("[block] " + slot + ": " + slots.getItem(slot));
					}
				}
				return;
			case "burn":
				entity(Integer.parseInt(w[1])).setOnFire(8);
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
			playerAction(p, w, line.substring(w[0].length() + 1).trim());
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
		PluginManager events = server.getPluginManager();
		Block block = w.length > 4 && w[1].matches("right|left|place|break") ? p.getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])) : null;
		ItemStack hand = p.getItemInHand();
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
			if (!p.getItemOnCursor().getType().isAir()) {
				server.print("[inv " + p.getName() + "] cursor: " + p.getItemOnCursor());
			}
			return;
		case "right":
		case "left":
			boolean right = w[1].equals("right");
			Action action = block == null ? (right ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR) : (right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK);
			PlayerInteractEvent interact = new PlayerInteractEvent(p, action, hand.getType().isAir() ? null : hand, block, EquipmentSlot.HAND);
			events.callEvent(interact);
			Inventory chest = block == null ? null : ((CraftWorld) block.getWorld()).getContainer(block.getX(), block.getY(), block.getZ());
			// A container opens even while the player sneaks with an item in hand, where the game
			// uses the item instead.
			if (right && chest != null && !interact.isCancelled()) {
				p.openInventory(chest);
				server.print("[open " + p.getName() + "] " + chest.getTitle());
			} else if (right && block != null && !interact.isCancelled() && block.getType().name().endsWith("_BED")) {
				PlayerBedEnterEvent bed = new PlayerBedEnterEvent(p);
				events.callEvent(bed);
				server.print("[bed " + p.getName() + "] " + (bed.isCancelled() ? "does not lie down" : "lies down"));
			} else if (right && block != null && !interact.isCancelled() && hand.getType().name().endsWith("_SPAWN_EGG")) {
				spawnFromEgg(p, block, hand);
			}
			return;
		case "drop":
			if (!hand.getType().isAir()) {
				PlayerDropItemEvent drop = new PlayerDropItemEvent(p);
				events.callEvent(drop);
				if (!drop.isCancelled()) {
					// The whole held stack is dropped at once, where the game's drop key without
					// Ctrl drops one item.
					p.getWorld().dropItem(p.getEyeLocation(), hand.clone()).setVelocity(p.getLocation().getDirection().multiply(0.3));
					hand.setAmount(0);
				}
			}
			return;
		case "say":
			server.chat(p, rest.substring(4));
			return;
		case "respawn":
			p.respawn();
			return;
		case "slot":
			PlayerItemHeldEvent held = new PlayerItemHeldEvent(p, p.getInventory().getHeldItemSlot(), Integer.parseInt(w[2]));
			events.callEvent(held);
			if (!held.isCancelled()) {
				p.getInventory().setHeldItemSlot(held.getNewSlot());
			}
			return;
		case "sneak":
			PlayerToggleSneakEvent sneak = new PlayerToggleSneakEvent(p, w[2].equals("on"));
			events.callEvent(sneak);
			if (!sneak.isCancelled()) {
				p.setSneaking(sneak.isSneaking());
				if (sneak.isSneaking()) {
					p.getHandle().stopRiding();
				}
			}
			return;
		case "sprint":
			p.setSprinting(w[2].equals("on"));
			return;
		case "gamemode":
			p.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
			return;
		case "move":
			Location to = new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					w.length > 5 ? Float.parseFloat(w[5]) : p.getLocation().getYaw(), w.length > 6 ? Float.parseFloat(w[6]) : p.getLocation().getPitch());
			World from = p.getWorld();
			if (w.length > 7) {
				to.setWorld(server.getWorld(w[7]));
			}
			PlayerMoveEvent move = new PlayerMoveEvent(p, p.getLocation(), to);
			events.callEvent(move);
			if (!move.isCancelled()) {
				p.teleport(to);
			}
			if (p.getWorld() != from) {
				events.callEvent(new PlayerChangedWorldEvent(p, from));
			}
			return;
		case "place":
			place(p, block, hand);
			return;
		case "break":
			BlockBreakEvent breaking = new BlockBreakEvent(block, p);
			events.callEvent(breaking);
			if (!breaking.isCancelled()) {
				if (p.getGameMode() == GameMode.CREATIVE) {
					block.setType(Material.AIR);
				} else {
					block.breakNaturally();
				}
			}
			return;
		case "use":
			Inventory before = p.getOpenInventory().getTopInventory();
			net.minecraft.server.v1_14_R1.Entity used = entity(Integer.parseInt(w[2]));
			PlayerInteractAtEntityEvent at = new PlayerInteractAtEntityEvent(p, used.getBukkitEntity());
			events.callEvent(at);
			if (at.isCancelled()) {
				return;
			}
			used.a(p.getHandle(), EnumHand.MAIN_HAND);
			if (p.getOpenInventory().getTopInventory() != before) {
				server.print("[open " + p.getName() + "] " + p.getOpenInventory().getTopInventory().getTitle());
			} else if (p.getHandle().getVehicle() == used) {
				server.print("[ride " + p.getName() + "] " + used.getBukkitEntity().describe());
			}
			return;
		case "hit":
			// A hit always deals 1 damage as a mob attack, whatever is held, where a player's hit
			// in the game is a player attack with the held item's damage.
			entity(Integer.parseInt(w[2])).damageEntity(DamageSource.mobAttack(p.getHandle()), 1);
			return;
		case "drive":
			p.getHandle().bd = w[2].equals("forward") ? 1 : w[2].equals("back") ? -1 : 0;
			return;
		case "click":
			click(p, Integer.parseInt(w[2]));
			return;
		case "close":
			p.closeInventory();
			return;
		default:
			server.print("Unknown action '" + w[1] + "'");
		}
	}

	/** The entity of that id in any world. */
	private net.minecraft.server.v1_14_R1.Entity entity(int id) {
		for (World world : server.getWorlds()) {
			for (net.minecraft.server.v1_14_R1.Entity e : ((CraftWorld) world).getHandle().entityList) {
				if (e.getId() == id) {
					return e;
				}
			}
		}
		throw new IllegalArgumentException("no entity " + id);
	}

	/** A creature of the egg's kind appears on the block, unless its CreatureSpawnEvent is cancelled. */
	private void spawnFromEgg(CraftPlayer p, Block block, ItemStack egg) {
		EntityTypes<? extends EntityMonster> type = EntityTypes.byName(egg.getType().name().replace("_SPAWN_EGG", ""));
		EntityMonster mob = new EntityMonster(type, ((CraftWorld) block.getWorld()).getHandle());
		// The creature always stands on top of the block, where the game spawns it beside
		// whichever face was clicked.
		mob.setLocation(block.getX() + 0.5, block.getY() + 1, block.getZ() + 0.5, 0, 0);
		CreatureSpawnEvent event = new CreatureSpawnEvent(mob.getBukkitEntity(), CreatureSpawnEvent.SpawnReason.SPAWNER_EGG);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			((CraftWorld) block.getWorld()).getHandle().addEntity(mob);
			if (p.getGameMode() != GameMode.CREATIVE) {
				egg.setAmount(egg.getAmount() - 1);
			}
		}
	}

	/** Places the held block; one facing a direction faces the player. Cancelling takes it back. */
	private void place(CraftPlayer p, Block block, ItemStack hand) {
		if (hand.getType().isAir() || !hand.getType().isBlock()) {
			server.print(p.getName() + " holds no block");
			return;
		}
		BlockData before = block.getBlockData();
		BlockData data = hand.getType().createBlockData();
		if (data instanceof Directional) {
			BlockFace[] faces = { BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH, BlockFace.EAST };
			((Directional) data).setFacing(faces[Math.floorMod(Math.round(p.getLocation().getYaw() / 90f) + 2, 4)]);
		}
		block.setBlockData(data);
		BlockPlaceEvent event = new BlockPlaceEvent(block, hand, p);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			block.setBlockData(before);
		} else if (p.getGameMode() != GameMode.CREATIVE) {
			hand.setAmount(hand.getAmount() - 1);
		}
	}

	/**
	 * Clicks a slot of the open inventory (of the player's own when none is open); unless a
	 * listener cancels it, the slot's item and the cursor's change places. Slots past the open
	 * inventory's size are the player's own below it, numbered as a view does: inventory slots 9
	 * to 35, then the hotbar 0 to 8.
	 */
	private void click(CraftPlayer p, int slot) {
		Inventory top = p.getOpenInventory().getTopInventory();
		Inventory clicked = top;
		if (top != p.getInventory() && slot >= top.getSize()) {
			clicked = p.getInventory();
			slot = (slot - top.getSize() + 9) % 36;
		}
		InventoryClickEvent event = new InventoryClickEvent(p, top, clicked, slot, p.getItemOnCursor());
		server.getPluginManager().callEvent(event);
		ItemStack cursor = event.getCursor();
		if (!event.isCancelled()) {
			ItemStack taken = clicked.getItem(slot);
			// The two items always swap places, where the game merges a cursor stack into a
			// clicked stack of the same kind.
			clicked.setItem(slot, cursor);
			cursor = taken;
		}
		p.setItemOnCursor(cursor);
	}
}
