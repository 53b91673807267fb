/*
 * Routes Bukkit server events to the game's handlers, but only for the one world stored in
 * Variables.WORLD; events from other worlds are ignored, except world changes, which attach or
 * detach teams. Each handler runs its checks in order: world, then admin (op in creative) where
 * relevant, then item or block tests, then delegation. The handler objects are built once per
 * Listeners instance and kept across events, while the bow, grenade, armor, shop and
 * block-breaking handlers are built anew for each event. Teams are set on join, respawn and world
 * entry and cleared on quit and world exit.
 */
package me.Math0424.Withered;

import java.util.Iterator;
import java.util.List;

import me.Math0424.Withered.Armor.JetPackHandler;
import me.Math0424.Withered.Armor.SpeedBootsHandler;
import me.Math0424.Withered.Handlers.BowHandler;
import me.Math0424.Withered.Handlers.ChestHandler;
import me.Math0424.Withered.Handlers.GrenadeHandler;
import me.Math0424.Withered.Handlers.InventoryHandler;
import me.Math0424.Withered.Handlers.MobHandler;
import me.Math0424.Withered.Handlers.SignHandler;
import me.Math0424.Withered.Handlers.StructureHandler;
import me.Math0424.Withered.Handlers.TeamManager;
import me.Math0424.Withered.Shopkeeper.ShopKeeperHandler;
import me.Math0424.Withered.Shopkeeper.ShopKeeperInventory;
import me.Math0424.Withered.Util.BlockBreaker;
import me.Math0424.Withered.Util.DropCrateCheck;
import me.Math0424.Withered.Util.SpawnCheck;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Listeners implements Listener {

	// Chest handler
	ChestHandler chestHandler = new ChestHandler();
	
	//Structure Handler
	StructureHandler structureHandler = new StructureHandler();
	
	MobHandler mobHandler = new MobHandler();
	
	InventoryHandler inventoryHandler = new InventoryHandler();
	
	TeamManager teamManager = new TeamManager();
	
	SignHandler signHandler = new SignHandler();
	
	/**
	 * True only when the player is in the exact World object held in Variables.WORLD; a null WORLD
	 * makes every check false, so the game events stay inactive.
	 */
	boolean checkWorld(Player p) {
		if (Variables.WORLD == p.getWorld()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Same reference test as the Player version, used for projectiles, dying players and clickers
	 * that are plain entities.
	 */
	boolean checkWorld(Entity entity) {
		if (Variables.WORLD == entity.getWorld()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Both conditions are needed: an op in survival, or a non-op in creative, is treated as a
	 * normal player.
	 */
	boolean checkAdmin(Player p) {
		if (p.isOp() && p.getGameMode() == GameMode.CREATIVE) {
			return true;
		}
		return false;
	}
	
	/**
	 * Sets the victim's no-damage window before the hit is applied, so arrow hits use the
	 * configured DAMAGEDELAY ticks (0 by default, so arrows can hit again at once), and every
	 * other damager gets 20 ticks.
	 */
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) e.getEntity();
			if (e.getDamager() instanceof Arrow) {
				living.setMaximumNoDamageTicks(Variables.DAMAGEDELAY);
			} else {
				living.setMaximumNoDamageTicks(20);
			}
		}
	}
	
	// Creates structure
	@EventHandler
	public void signChangeEvent(SignChangeEvent e) {
		// Only admins in the game world can write structure signs; other sign edits go through
		// untouched.
		if (e != null && checkWorld(e.getPlayer()) && checkAdmin(e.getPlayer())) {
			signHandler.onSignChange(e);
		}
	}
	
	// used for clicking items in main hand
	@EventHandler
	public void playerInteractEvent(PlayerInteractEvent e) {
		if (e != null && checkWorld(e.getPlayer())) {
			// Any right-click while holding an item counts: a bow goes to BowHandler, and every
			// other item goes to GrenadeHandler, which must ignore items it does not handle.
			if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)
					&& e.getItem() != null) {
				if (e.getItem().getType() == Material.BOW) {
					new BowHandler(e);
				} else {
					new GrenadeHandler(e);
				}
			} else if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
				structureHandler.destoryStucture(e);
			}
			// disables use of ender chests
			if (e.getClickedBlock() != null && e.getClickedBlock().getType() == Material.ENDER_CHEST) {
				e.setCancelled(true);
			}
			//access to structure settings
			if (e != null && e.getClickedBlock() != null && (e.getClickedBlock().getType() == Material.SIGN
					|| e.getClickedBlock().getType() == Material.WALL_SIGN )) {
				signHandler.onSignClick(e);
			}
		}
	}
	
	//removes player from team when they quit
	@EventHandler
	public void playerQuitEvent(PlayerQuitEvent e) {
		if(e != null && checkWorld(e.getPlayer())) {
			teamManager.removeFromAllTeams(e.getPlayer());
		}
	}
	
	// extra arrow effects
	@EventHandler
	public void projectileHitEvent(ProjectileHitEvent e) {
		// checkWorld runs before the SpectralArrow test, so projectiles of every type in other
		// worlds are skipped too.
		if (e != null && checkWorld(e.getEntity())) {
			if (e.getEntity() instanceof SpectralArrow) {
				Entity entity = e.getEntity();
				Location loc = entity.getLocation();
				String power;
				// The arrow's custom name holds the blast power as a number string, such as "3";
				// with no custom name the power defaults to "1". A name that is not an integer
				// makes Integer.valueOf throw below.
				if (entity.getCustomName() != null) {
					power = entity.getCustomName();
				} else {
					power = "1";
				}
				// An arrow that fails DropCrateCheck is removed with no blast and no block damage.
				if (!DropCrateCheck.CheckLocation(loc)) {
					entity.remove();
					return;
				}
				// An arrow whose name is still this key gets a plain power-1 explosion; any other
				// name takes the sphere path with its power as the radius.
				if (entity.getName().equals("entity.SpectralArrow.name")) {
					Bukkit.getWorld(loc.getWorld().getName()).createExplosion(loc, 1.0F);
				} else {
					List<Block> blockList = WitheredUtil.generateBlockSphere(entity.getLocation(), Integer.valueOf(power), false);
					for (Block block : blockList) {
						// Random launch speeds: x and z fall in [-0.5, 1.5) and y in [-1, 1), so a
						// roll of 0.25 gives x = 0.0.
						float x = -.5f + (float) (Math.random() * 2);
						float y = -1f + (float) (Math.random() * 2);
						float z = -.5f + (float) (Math.random() * 2);
						// Each block in the sphere becomes a falling block with its type and data,
						// and is then set to air, so the explosion that follows meets empty space
						// where the sphere was.
						FallingBlock fallingBlock = block.getWorld().spawnFallingBlock(block.getLocation(), block.getType(), block.getData());
						// The falling blocks drop no item if they cannot land.
						fallingBlock.setDropItem(false);
						fallingBlock.setVelocity(new Vector(x, y, z));
						block.setType(Material.AIR);
					}
					Bukkit.getWorld(loc.getWorld().getName()).createExplosion(loc, Float.valueOf(power));
				}
				entity.remove();
			}
		}
	}
	// adds player to team and gives kit
	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent e) {
		if(e != null && checkWorld(e.getPlayer())) {
			inventoryHandler.fillInv(e.getPlayer());
			teamManager.addToMainTeam(e.getPlayer());
		}
	}
	
	// player death message
	@EventHandler
	public void playerDeathEvent(PlayerDeathEvent e) {
		if (e != null && checkWorld(e.getEntity())) {
			Player p = e.getEntity();
			// The block type at the player's feet tells a custom-cause death in water apart from
			// other custom deaths.
			Material m = p.getLocation().getBlock().getType();
			String name = p.getName();
			EntityDamageEvent lastDamage = p.getLastDamageCause();
			// getLastDamageCause can be null, and then none of the branches below matches and the
			// default message stays.
			DamageCause cause = lastDamage != null ? lastDamage.getCause() : null;
			if (cause == DamageCause.CUSTOM && m == Material.WATER) {
				e.setDeathMessage(name + " died in water");
			} else if (cause == DamageCause.ENTITY_EXPLOSION || cause == DamageCause.BLOCK_EXPLOSION) {
				e.setDeathMessage(name + " died in a explosion");
			} else if (cause == DamageCause.MAGIC) {
				// MAGIC deaths are reported as arrow kills.
				e.setDeathMessage(name + " was shot to death by an arrow");
			}
			// Removes death items
			List<ItemStack> drops = e.getDrops();
			// An explicit iterator is used so that matching items can be removed from the live
			// drop list without a ConcurrentModificationException.
			Iterator<ItemStack> i = drops.iterator();
			while (i.hasNext()) {
				ItemStack item = i.next();
				// Gray stained glass panes (the INVENTORYMATERIAL filler) and compasses are kit
				// items and are never dropped.
				if (item.getType() == Material.GRAY_STAINED_GLASS_PANE || item.getType() == Material.COMPASS) {
					i.remove();
				}
			}
			e.setDroppedExp(0);
		}
	}
	
	// player respawn to auto give kit and set team
	@EventHandler
	public void playerRespawnEvent(PlayerRespawnEvent e) {
		if(e != null && checkWorld(e.getPlayer())) {
			teamManager.addToMainTeam(e.getPlayer());
			inventoryHandler.fillInv(e.getPlayer());
		}
	}

	// Rightclick entity event
	@EventHandler
	public void playerInteractEntityEvent(PlayerInteractEntityEvent e) {
		if (e != null && checkWorld(e.getPlayer())) {
			//Shopkeeper
			if (e.getRightClicked().getCustomName() != null) {
				// A right-click on any entity whose custom name is "shopkeeper", in any letter
				// case, opens the shop for the clicker.
				if (e.getRightClicked().getCustomName().equalsIgnoreCase("shopkeeper")) {
					new ShopKeeperInventory(e.getPlayer());
				}
			}
		}
	}
	
	// click inventory event
	@EventHandler
	public void inventoryClickEvent(InventoryClickEvent e) {
		if (e != null && checkWorld(e.getWhoClicked())) {
			ItemStack clicked = e.getCurrentItem();
			// Casts the clicker to Player without a check.
			Player p = (Player) e.getWhoClicked();
			// The shop handler gets every click in the game world, before the lock test below and
			// whether or not the click is later cancelled.
			new ShopKeeperHandler(e);
			// Non-admins cannot move the filler pane, compass or paper items; this matches by
			// material only, so any paper is locked, including the MONEY item.
			if (clicked != null && !checkAdmin(p)) {
				if (clicked.getType() == Variables.INVENTORYMATERIAL.getType() 
						|| clicked.getType() == Material.COMPASS
						|| clicked.getType() == Material.PAPER) {
					e.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void playerMoveEvent(PlayerMoveEvent e) {
		// Runs on every move event in the game world, so the money, speed boots, jetpack and
		// structure handlers run in this fixed order each time.
		if (e != null && checkWorld(e.getPlayer())) {
			inventoryHandler.addItemMoney(e);
			new SpeedBootsHandler(e);
			new JetPackHandler(e);
			structureHandler.playerMovedEvent(e);
		}
	}
	
	// stops players from using beds
	@EventHandler
	public void playerBedEnterEvent(PlayerBedEnterEvent e) {
		if (e != null && checkWorld(e.getPlayer()) && !checkAdmin(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	
	// chunk load
	@EventHandler
	public void chunkLoadEvent(ChunkLoadEvent e) {
		// Compares the event's world directly, since chunk events have no player to test.
		if (e != null && e.getWorld() == Variables.WORLD) {
			mobHandler.chunkLoad(e);
		}
	}

	// chunk unload
	@EventHandler
	public void chunkUnloadEvent(ChunkUnloadEvent e) {
		if (e != null && e.getWorld() == Variables.WORLD) {
			mobHandler.chunkUnload(e);
		}
	}
	
	// places blocks
	@EventHandler
	public void blockPlaceEvent(BlockPlaceEvent e) {
		if(e != null && checkWorld(e.getPlayer())) {
			// Chest and structure placement only runs when SpawnCheck.CheckSpawn passes for the
			// player's location; otherwise the block is placed with no game handling.
			if(SpawnCheck.CheckSpawn(e.getPlayer().getLocation())) {
				chestHandler.chestPlacer(e);
				structureHandler.placeStructure(e);
			}
		}
	}
	
	//breaks blocks 
	@EventHandler
	public void blockBreakEvent(BlockBreakEvent e) {
		if(e != null && checkWorld(e.getPlayer())) {
			// The chest record is updated for every break, including admin ones, while the
			// BlockBreaker rules apply only to non-admins.
			chestHandler.chestRemover(e);
			if(!checkAdmin(e.getPlayer())) {
				new BlockBreaker(e);
			}
		}
	}
	
	//team association on world change
	@EventHandler
	public void playerChangedWorldEvent(PlayerChangedWorldEvent e) {
		// No checkWorld here: the new world and the old world are tested on their own, so entering
		// the game world adds the player to the main team and turns off flight, and leaving it
		// clears all teams.
		if(e != null) {
			if(e.getPlayer().getWorld() == Variables.WORLD) {
				teamManager.addToMainTeam(e.getPlayer());
				e.getPlayer().setAllowFlight(false);
			}else if(e.getFrom() == Variables.WORLD) {
				teamManager.removeFromAllTeams(e.getPlayer());
			}
		}
	}
	
	@EventHandler
	public void entityPickupItemEvent(EntityPickupItemEvent e) {
		if (e != null && checkWorld(e.getEntity())) {
			inventoryHandler.pickupEvent(e);
		}
	}
	
}
