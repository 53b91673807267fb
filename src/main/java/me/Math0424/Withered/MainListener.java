/*
 * Sends Bukkit events to the plugin's feature handlers (structures, grenades, armor, guns, loot
 * chests, mobs, chat, shop) and enforces game rules for spawn protection, PVP, block breaking and
 * explosions. Most handlers first return unless the event's world is in main.worlds. Creature
 * spawning and sign protection run in every world, player data is set up on join in any world, and
 * world changes and respawns branch on the world. State is shared through the static
 * ChatManager.speaking map, SignListener.signData and Main.plugin.playerData. The delegate timers
 * start only when startTimers is called.
 */
package me.Math0424.Withered;

import java.util.Iterator;

import me.Math0424.Withered.Armor.ArmorListener;
import me.Math0424.Withered.Chat.ChatManager;
import me.Math0424.Withered.Chat.TalkType;
import me.Math0424.Withered.Data.LoadFiles;
import me.Math0424.Withered.Data.PlayerData;
import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Entities.MobHandler;
import me.Math0424.Withered.Grenades.GrenadeListener;
import me.Math0424.Withered.Guns.GunInventoryUtil;
import me.Math0424.Withered.Guns.GunListeners;
import me.Math0424.Withered.InventoryManager.ShopkeeperInventory;
import me.Math0424.Withered.LootCrates.ChestListener;
import me.Math0424.Withered.Scoreboard.ScoreboardHandler;
import me.Math0424.Withered.SignSpawner.SignData;
import me.Math0424.Withered.SignSpawner.SignListener;
import me.Math0424.Withered.Structures.StructureListener;
import me.Math0424.Withered.Util.GeneralListener;
import me.Math0424.Withered.Util.InventoryUtil;
import me.Math0424.Withered.Util.WitheredUtil;
import me.Math0424.Withered.Util.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.spigotmc.event.entity.EntityMountEvent;

public class MainListener implements Listener {

	/**
	 * Read once, when this listener is built, so Main.plugin must already be set by then. It
	 * supplies worlds, shopKeeperInventory, playerBreakable and nonCraftable.
	 */
	Main main = Main.plugin;
	/**
	 * Each MainListener owns one instance of every delegate. startTimers starts timers on these
	 * same objects, so handlers and timers share whatever state the delegates keep.
	 */
	StructureListener structureListener = new StructureListener();
	GrenadeListener grenadeListener = new GrenadeListener();
	ArmorListener armorListener = new ArmorListener();
	GunInventoryUtil gunInventoryUtil = new GunInventoryUtil();
	ChestListener chestListener = new ChestListener();
	GunListeners gunListeners = new GunListeners();
	MobHandler mobHandler = new MobHandler();
	GeneralListener generalListener = new GeneralListener();
	ShopkeeperInventory shopkeeperInventory = new ShopkeeperInventory();
	InventoryUtil inventoryUtil = new InventoryUtil();
	ChatManager chatManager = new ChatManager();
	
	/**
	 * Starts repeating work for the structure, chest and gun delegates only. No handler here calls
	 * it, so the code that registers this listener must call it once.
	 */
	public void startTimers() {
		structureListener.startTimers();
		chestListener.startTimers();
		gunListeners.startTimers();
	}
	
	@EventHandler
	public void creatureSpawnEvent(CreatureSpawnEvent e) {
		// In zombie mode, zombies, husks and drowned all get the same stats: max and current
		// health set to Config.zombieHealth, speed 0.3, knockback resistance 1 and attack damage
		// 2. The seven other listed hostile types are cancelled. Max health is set before
		// setHealth because Bukkit rejects a health above the current maximum.
		if (Config.zombiesMode) {
			if (e.getEntityType() == EntityType.ZOMBIE) {
				e.getEntity().getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(Config.zombieHealth);
				e.getEntity().setHealth(Config.zombieHealth);
				e.getEntity().getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(0.3D);
				e.getEntity().getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(1);
				e.getEntity().getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(2);
			} else if (e.getEntityType() == EntityType.HUSK) {
				e.getEntity().getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(Config.zombieHealth);
				e.getEntity().setHealth(Config.zombieHealth);
				e.getEntity().getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(0.3D);
				e.getEntity().getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(1);
				e.getEntity().getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(2);
			} else  if (e.getEntityType() == EntityType.DROWNED) {
				e.getEntity().getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(Config.zombieHealth);
				e.getEntity().setHealth(Config.zombieHealth);
				e.getEntity().getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(0.3D);
				e.getEntity().getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).setBaseValue(1);
				e.getEntity().getAttribute(Attribute.GENERIC_ATTACK_DAMAGE).setBaseValue(2);
			} else if (e.getEntityType() == EntityType.CREEPER) {
				e.setCancelled(true);
			} else if (e.getEntityType() == EntityType.WITCH) {
				e.setCancelled(true);
			} else if (e.getEntityType() == EntityType.SKELETON) {
				e.setCancelled(true);
			} else if (e.getEntityType() == EntityType.SPIDER) {
				e.setCancelled(true);
			} else if (e.getEntityType() == EntityType.ENDERMAN) {
				e.setCancelled(true);
			} else if (e.getEntityType() == EntityType.PHANTOM) {
				e.setCancelled(true);
			} else if (e.getEntityType() == EntityType.SLIME) {
				e.setCancelled(true);
			}
		}
		// This check has no world or mode test, so spawn-egg spawns are cancelled in every world.
		if (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.EGG) { //prevent spawn eggs
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void blockPlaceEvent(BlockPlaceEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		structureListener.blockPlaceEvent(e);
		chestListener.placeChest(e);
	}

	@EventHandler
	public void playerDropItemEvent(PlayerDropItemEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		// Drops are blocked only inside the spawn area. Elsewhere the event passes through
		// unchanged.
		if (WitheredUtil.isInSpawn(e.getPlayer().getLocation())) {
			e.getPlayer().sendMessage(ChatColor.RED + Lang.YOUCANNOTDOTHAT.toString());
			e.setCancelled(true);
			return;
		}
	}

	@EventHandler
	public void playerInteractEvent(PlayerInteractEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		// Every interaction goes to all five delegates in this fixed order, so a later delegate
		// sees any cancellation or change made by an earlier one.
		grenadeListener.playerInteractEvent(e);
		armorListener.playerInteractEvent(e);
		gunListeners.playerInteractEvent(e);
		structureListener.destoryStucture(e);
		chestListener.playerInteractEvent(e);
	}

	@EventHandler
	public void entityPickupItemEvent(EntityPickupItemEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
		
		// Only player pickups reach the gun inventory code. Mob pickups are left alone.
		if (e.getEntity() instanceof Player) {
			gunInventoryUtil.onEntityPickupItemEvent(e);
		}
	}

	@EventHandler
	public void inventoryClickEvent(InventoryClickEvent e) {
		if (!main.worlds.contains(e.getWhoClicked().getWorld())) { return; }
		ItemStack clicked = e.getCurrentItem();
		if (e.getClickedInventory() != null) {
			// This is a reference comparison, so only the one shared shopkeeper inventory object
			// goes to the shop handler, not a copy with the same contents.
			if (e.getClickedInventory() == main.shopKeeperInventory) {
				shopkeeperInventory.inventoryClickEvent(e);
			}
		}
		// The chat manager sees every click in game worlds, whether or not the shop handler ran.
		chatManager.inventoryClickEvent(e);
		// Outside creative mode, clicks on protected items are cancelled. A diamond or gray pane
		// is cancelled on the first loop pass, but only if importantItems is not empty. Any other
		// item is cancelled when an important item has the same material and the same display
		// name, ignoring case. For example, a compass named "Map" matches an important compass
		// named "map", while a compass with a different name is skipped by the continue.
		if (clicked != null && e.getWhoClicked().getGameMode() != GameMode.CREATIVE) {
			for (ItemStack important : InventoryUtil.importantItems.values()) {
				if (clicked.getType() == Material.DIAMOND || clicked.getType() == Material.GRAY_STAINED_GLASS_PANE) {
					e.setCancelled(true);
				} else if (important.getType() == clicked.getType()) {
					if (!important.getItemMeta().getDisplayName().equalsIgnoreCase(clicked.getItemMeta().getDisplayName())) {
						continue;
					}
					e.setCancelled(true);
				}
			}
		}
	}

	@EventHandler
	public void inventoryDragEvent(InventoryDragEvent e) {
		if (!main.worlds.contains(e.getWhoClicked().getWorld())) { return; }
		
	}

	@EventHandler
	public void playerMoveEvent(PlayerMoveEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		// Armor movement handling is skipped while the player stands in spawn.
		if (WitheredUtil.isInSpawn(e.getPlayer().getLocation())) { return; }
		
		armorListener.onPlayerMoveEvent(e);
	}

	@EventHandler
	public void playerToggleFlightEvent(PlayerToggleFlightEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }

	}

	@EventHandler
	public void playerSwapHandItemsEvent(PlayerSwapHandItemsEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		
	}
	
	@EventHandler
	public void foodLevelChangeEvent(FoodLevelChangeEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
		
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
		}
	}

	@EventHandler
	public void entityMountEvent(EntityMountEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
		
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
		}
	}

	@EventHandler
	public void onEntityCombust(EntityCombustEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
		
		// Bukkit's Husk and Drowned types extend Zombie, so this stops all three zombie-mode mobs
		// from burning in daylight.
		if (Config.zombiesMode) {
			if (e.getEntity() instanceof Zombie) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void entityDamageEvent(EntityDamageEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
		
		if (e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
		}
	}

	@EventHandler
	public void entityDamageByEntityEvent(EntityDamageByEntityEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
		
		// Only direct player-on-player hits are handled. For a projectile, the damager is the
		// projectile, so those hits skip both checks.
		if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
			// Ops may hit players standing in spawn.
			if (!e.getDamager().isOp() && WitheredUtil.isInSpawn(e.getEntity().getLocation())) {
				e.setCancelled(true);
				return;
			}
			// With PVP off, every direct player hit outside spawn is cancelled, ops included. The
			// spawn check above exempts ops only inside spawn.
			if (!Config.enablePVP) {
				e.setCancelled(true);
				return;
			}
		}
	}

	@EventHandler
	public void entityDamageByBlockEvent(EntityDamageByBlockEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
		
		// Block damage such as cactus or magma is cancelled for anything in spawn. Elsewhere, the
		// living entity's invulnerability window is reset to 20 ticks, which is one second at the
		// normal tick rate.
		if (WitheredUtil.isInSpawn(e.getEntity().getLocation())) {
			e.setCancelled(true);
			return;
		} else {
			if (e.getEntity() instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) e.getEntity();
				living.setMaximumNoDamageTicks(20);
			}
		}
	}
	
	@EventHandler
	public void projectileHitEvent(ProjectileHitEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
	}

	@EventHandler
	public void playerToggleSneakEvent(PlayerToggleSneakEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		
		// Sneak toggles go to the gun delegate.
		gunListeners.playerToggleSneakEvent(e);
	}

	@EventHandler
	public void playerItemHeldEvent(PlayerItemHeldEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		
		// Hotbar slot changes go to the gun delegate.
		gunListeners.playerItemHeldEvent(e);
	}

	@EventHandler
	public void entityChangeBlockEvent(EntityChangeBlockEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
	}

	@EventHandler
	public void blockExplodeEvent(BlockExplodeEvent e) {
		if (!main.worlds.contains(e.getBlock().getWorld())) { return; }
		
		// Explosions are cancelled when the world is not destructible.
		if (!Config.destructableWorld) {
			e.setCancelled(true);
			return;
		}
	}

	@EventHandler
	public void chunkLoadEvent(ChunkLoadEvent e) {
		if (!main.worlds.contains(e.getChunk().getWorld())) { return; }
		
		// The mob handler runs for every chunk loaded in a game world.
		mobHandler.chunkLoad(e);
	}

	@EventHandler
	public void playerQuitEvent(PlayerQuitEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		
		// The chat mode is removed after the general quit handling. A player who left the game
		// worlds earlier already lost their entry when they changed world.
		generalListener.playerQuitEvent(e);
		ChatManager.speaking.remove(e.getPlayer());
	}
	
	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent e) {
		// Player data is matched by exact, case-sensitive name with a full linear scan. If there
		// is no match, an entry is created and saved whatever the world.
		boolean noPlayerData = true;
		for (PlayerData d : Main.plugin.playerData) {
			if (d.getName().equals(e.getPlayer().getName())) {
				noPlayerData = false;
			}
		}
		if (noPlayerData) { // if no data
			Main.plugin.playerData.add(new PlayerData(e.getPlayer().getName())); //add new player data obj
			Logger.info("Created new PlayerDataEntry for player " + e.getPlayer().getName());
			SaveFiles.savePlayerData();
		}
		// The player is sent back to world spawn when their stored reset level differs from the
		// global "resetLevel". For example, stored 2 against global 3 means a teleport, and the
		// stored value becomes 3. The new value is not saved here.
		if (PlayerData.getData(e.getPlayer().getName()).getResetLevel() != LoadFiles.generalData.getInt("resetLevel")) {
			e.getPlayer().teleport(e.getPlayer().getLocation().getWorld().getSpawnLocation()); //player has reset
			PlayerData.getData(e.getPlayer().getName()).setResetLevel(LoadFiles.generalData.getInt("resetLevel"));
		}

		
		// The game setup below runs only when the player joins inside a game world: nearby chat
		// mode, fresh inventory, main team, resource pack and hidden recipes.
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		ChatManager.speaking.put(e.getPlayer(), TalkType.NEARBY);
		inventoryUtil.populateInventory(e.getPlayer());
		ScoreboardHandler.addToMainTeam(e.getPlayer());
		e.getPlayer().setResourcePack(Config.defaultResourcePack);
		if (Config.diabledCrafting) { e.getPlayer().undiscoverRecipes(main.nonCraftable); }
	}

	@EventHandler
	public void playerDeathEvent(PlayerDeathEvent e) {
		if (!main.worlds.contains(e.getEntity().getWorld())) { return; }
		
		generalListener.playerDeathEvent(e);
	}

	@EventHandler
	public void playerBedEnterEvent(PlayerBedEnterEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		// Beds are unusable in game worlds.
		e.setCancelled(true);
	}

	@EventHandler
	public void blockBreakEvent(BlockBreakEvent e) {
		// Sign protection runs in every world, before the world check. A sneaking op removes the
		// sign record, saves it and returns, which skips the chest and break rules, so the block
		// breaks. Any other player is cancelled, and the later checks can only cancel again.
		for (SignData s : SignListener.signData) {
			if (WitheredUtil.compare(e.getBlock().getLocation(), s.getSignLoc())) {
				if (e.getPlayer().isOp() && e.getPlayer().isSneaking()) {
					SignListener.signData.remove(s);
					SaveFiles.saveSignData();
					e.getPlayer().sendMessage(ChatColor.GREEN + "Removed sign");
					return;
				} else {
					e.setCancelled(true);
				}
			}
		}
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		// Chest removal runs before the creative and destructibility checks, so it also sees
		// breaks that those checks later cancel.
		chestListener.removeChest(e);
		// Creative players skip all break restrictions below.
		if (e.getPlayer().getGameMode() == GameMode.CREATIVE) { return; }
	
		// In survival, a non-destructible world blocks every break. Otherwise only materials
		// listed in playerBreakable may be broken.
		if (!Config.destructableWorld) {
			e.setCancelled(true);
			return;
		}
		if (!main.playerBreakable.contains(e.getBlock().getType())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void playerChangedWorldEvent(PlayerChangedWorldEvent e) {
		// Entering a game world resets the inventory, team, flight and recipes but sets no chat
		// mode; playerChatEvent fills in NEARBY the first time the player talks. Leaving clears
		// the chat mode and every team.
		if (main.worlds.contains(e.getPlayer().getWorld())) {
			inventoryUtil.populateInventory(e.getPlayer());
			ScoreboardHandler.addToMainTeam(e.getPlayer());
			e.getPlayer().setAllowFlight(false);
			if (Config.diabledCrafting) {
				e.getPlayer().undiscoverRecipes(main.nonCraftable);
			}
		} else {
			ChatManager.speaking.remove(e.getPlayer());
			ScoreboardHandler.removeFromAllTeams(e.getPlayer());
		}
	}
	
	/**
	 * ignoreCancelled skips chat already cancelled by other listeners. This event usually fires
	 * off the main thread, and the shared speaking map is written here.
	 */
	@EventHandler(ignoreCancelled = true)
	public void playerChatEvent(AsyncPlayerChatEvent e) {
		if (!main.worlds.contains(e.getPlayer().getWorld())) { return; }
		// Players with no mode, such as those who arrived by changing world, default to NEARBY so
		// the chat manager always finds a mode.
		if (!ChatManager.speaking.containsKey(e.getPlayer())) {
			ChatManager.speaking.put(e.getPlayer(), TalkType.NEARBY);
		}
		chatManager.playerChatEvent(e);
	}

	@EventHandler
	public void playerRespawnEvent(PlayerRespawnEvent e) {
		if (main.worlds.contains(e.getPlayer().getWorld())) {
			inventoryUtil.populateInventory(e.getPlayer());
			// Squad members keep their squad team when they respawn. Everyone else goes back to
			// the main team.
			if (!ScoreboardHandler.isInSquad(e.getPlayer())) {
				ScoreboardHandler.addToMainTeam(e.getPlayer());
			}
		}
	}

}
