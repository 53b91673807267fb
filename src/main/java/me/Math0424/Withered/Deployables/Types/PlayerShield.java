/*
 * Maintains a stationary shield centred on an invisible armor stand. deploy spawns the stand,
 * registers the shield in DeployableListeners' list, saves, and starts a per-tick task. That task
 * animates an expanding sphere, then colours it by remaining health, drains health from named
 * projectiles whose shooter is not inside, and pushes back and damages non-creative players
 * outside the owner's squad. It ends when health reaches zero or the stand dies, and unDeploy ends
 * it by removing the stand; while the emp flag is set, the task skips its whole run.
 */
package me.Math0424.Withered.Deployables.Types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Deployables.Deployable;
import me.Math0424.Withered.Deployables.DeployableListeners;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Teams.Squad;
import me.Math0424.Withered.Util.WitheredUtil;
import me.Math0424.Withered.Inventory.InventoryHandler;
import me.Math0424.Withered.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A deployable shield that blocks projectiles and
 * pushes back players outside the owner's squad
 *
 */
public class PlayerShield extends DeployableAbstract {

	/**
	 * Named handle to this instance so the anonymous runnable can remove the shield from the list
	 * and read its owner.
	 */
	PlayerShield shield = this;

	@Override
	public void deploy(String player, Location loc, double range, double health, String type) {
		this.player = player;
		this.loc = loc;
		this.range = range;
		this.health = health;
		this.originalHealth = health;
		this.type = type;

		loc.getChunk().load();

		// Armor stands within one block of the spot are cleared first, so redeploying at a saved
		// location leaves a single stand there.
		for (Entity e : loc.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
			if (e instanceof ArmorStand) {
				e.remove();
			}
		}
		
		base = loc.getWorld().spawn(loc, ArmorStand.class);
		base.setGravity(false);
		base.setVisible(false);
		base.setBasePlate(false);
		base.setHelmet(new ItemStack(Material.LAPIS_BLOCK));
		baseUuid = base.getUniqueId().toString();

		loc.getWorld().playSound(loc, Sound.BLOCK_BEACON_ACTIVATE, 3, 1);

		DeployableListeners.getDeployables().add(this);
		SaveFiles.saveDeployableData();
		startDeployTick();
	}

	/**
	 * Restores a shield by running deploy, so loading also respawns the stand, re-registers the
	 * shield and saves again; the map must hold a String, Location, Double, Double and String
	 * under these keys.
	 */
	public static PlayerShield deserialize(Map<String, Object> map) {
		PlayerShield deployable = new PlayerShield();
		deployable.deploy((String) map.get("player"), (Location) map.get("location"), (double) map.get("range"),
				(double) map.get("health"), (String) map.get("type"));
		return deployable;
	}

	public void startDeployTick() {

		List<Location> sphere = WitheredUtil.generateParticleSphere(loc, (int) range, range);

		new BukkitRunnable() {
			int ticksAlive = 0;

			@Override
			public void run() {
				if (emp || WitheredUtil.isNearabyChunkUnLoaded(loc)) {
					return;
				}
				// For the first range*range ticks the sphere is redrawn every second tick with
				// radius ticksAlive / range: range 5 gives 25 ticks and radii 0, 0.4 … 4.8.
				// Multiples of 10 are even, so the health colours never show during this phase.
				if (ticksAlive % 2 == 0 && ticksAlive < range * range) {
					for (Location loc : WitheredUtil.generateParticleSphere(PlayerShield.this.loc, (int) range, ticksAlive / range)) {
						loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.WHITE, 1));
					}
				} else {
					if (ticksAlive % 10 == 0) {
						// Bands are fractions of the starting health; with originalHealth 100:
						// above 75 blue, above 50 aqua, above 25 teal, otherwise red.
						if (originalHealth * 0.75 < health) {
							for (Location loc : sphere) {
								loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.BLUE, 1));
							}
						} else if (originalHealth * 0.50 < health) {
							for (Location loc : sphere) {
								loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.AQUA, 0.75F));
							}
						} else if (originalHealth * 0.25 < health) {
							for (Location loc : sphere) {
								loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.TEAL, 0.5F));
							}
						} else {
							for (Location loc : sphere) {
								loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.RED, 0.5F));
							}
						}
					}
				}

				// Blocking begins only once ticksAlive exceeds range*range, so at exactly
				// range*range neither animation nor blocking runs.
				if (ticksAlive > range * range) {
					// get all players in shield
					Collection<Entity> entities = loc.getWorld().getNearbyEntities(loc, range, range, range);
					ArrayList<String> playersNames = new ArrayList<>();

					for (Entity e : entities) {
						if (e instanceof Player) {
							Player p = (Player) e;
							// The box query is narrowed to the true spherical radius before a
							// player counts as inside.
							if (p.getLocation().distance(loc) <= range) {
								playersNames.add(p.getName());
							}
						}
					}

					for (Entity e : entities) {
						if (e != base) {
							if (e.getLocation().distance(loc) <= range && e instanceof Projectile) {
								// Only projectiles carrying a custom name are handled, because
								// that name is parsed as the damage taken from shield health.
								if (e.getCustomName() != null && !e.isDead()) {

									String  shooter = "";
									if (((Projectile) e).getShooter() instanceof Entity) {
										shooter = ((Entity) ((Projectile) e).getShooter()).getName();
									}

									if (!playersNames.contains(shooter)) {
										health -= Double.valueOf(e.getCustomName());
										WitheredUtil.drawColoredLine(e.getLocation(), loc.clone().add(0, 1.5, 0),
												Color.BLACK);
										loc.getWorld().spawnParticle(Particle.REDSTONE, e.getLocation(), 1,
												new Particle.DustOptions(Color.BLACK, 2));

										loc.getWorld().playSound(e.getLocation(), Sound.ITEM_SHIELD_BLOCK, 1, 1);

										// New velocity is the outward unit vector plus the
										// reversed current velocity; a projectile moving (0,0,-2)
										// directly +z of the centre ends at (0,0,1)+(0,0,2) =
										// (0,0,3).
										e.setVelocity(e.getLocation().toVector().subtract(loc.toVector()).normalize()
												.add(e.getVelocity().multiply(-1)));

										attacked();
									}
								}
							} else if (e.getLocation().distance(loc) <= range && e instanceof Player) {
								if (((Player) e).getGameMode() != GameMode.CREATIVE && !Squad.isInSameSquad(player, (Player) e)) {
									WitheredUtil.drawColoredLine(e.getLocation(), loc.clone().add(0, 1.5, 0),
											Color.BLACK);
									loc.getWorld().playSound(e.getLocation(), Sound.ITEM_SHIELD_BLOCK, 1, 1);

									// A mounted player's push is applied to the vehicle instead of
									// the rider.
									if (((Player) e).isInsideVehicle()) {
										((Player) e).getVehicle().setVelocity(e.getLocation().toVector()
												.subtract(loc.toVector()).normalize()
												.add(e.getVelocity().multiply(-1)));
									} else {
										e.setVelocity(e.getLocation().toVector().subtract(loc.toVector()).normalize()
												.add(e.getVelocity().multiply(-1)));
									}
									attacked();
									// The 2 damage is credited to the owner only while the owner
									// is online, as Bukkit.getPlayer gives null otherwise.
									if (Bukkit.getPlayer(shield.getPlayer()) != null) {
										DamageUtil.setDamage(2, (LivingEntity) e, Bukkit.getPlayer(shield.getPlayer()), null,
												DamageExplainer.SHIELD);
									}
								}
							}
						}
					}
				}

				// Returning right after cancel keeps this run from advancing ticksAlive once the
				// shield is destroyed.
				if (health <= 0) {
					DeployableListeners.getDeployables().remove(shield);
					SaveFiles.saveDeployableData();
					base.remove();
					loc.getWorld().playSound(loc, Sound.BLOCK_ANVIL_LAND, 10, 1);
					cancel();
					return;
				}
				// When the stand was removed elsewhere, as unDeploy does, the task only
				// deregisters and saves, with no break sound.
				if (base.isDead()) {
					DeployableListeners.getDeployables().remove(shield);
					SaveFiles.saveDeployableData();
					cancel();
					return;
				}
				ticksAlive++;
			}
		}.runTaskTimer(Main.getPlugin(), 0, 1);
	}
	

	@Override
	public void unDeploy(Player p) {
		if (emp) {
			p.sendMessage(ChatColor.RED + Lang.DEPLOYABLEISEMP.toString());
			return;
		}
		if (underAttack) {
			p.sendMessage(ChatColor.RED + Lang.DEPLOYABLEUNDERATTACK.toString());
			return;
		}
		if (InventoryHandler.hasAvaliableSlot(p)) {
			base.remove();
			DeployableListeners.getDeployables().remove(this);
			SaveFiles.saveDeployableData();
			p.getWorld().playSound(loc, Sound.BLOCK_BEACON_DEACTIVATE, 3, 1);
			p.getInventory().addItem(Deployable.getByName(type).getItemStack());
		} else {
			p.sendMessage(ChatColor.RED + Lang.FULLINVENTORY.toString());
		}
	}

	@Override
	public void emp() {
		// An EMP hitting an already disabled shield is ignored instead of extending it.
		if (emp) return;
		emp = true;
		new BukkitRunnable() {
			int ticksAlive = 0;
			List<Location> sphere;
			{
				sphere = WitheredUtil.generateParticleSphere(loc, (int) range * 2, range);
			}

			@Override
			public void run() {
				if (ticksAlive % 20 == 0) {
					for (Location loc : sphere) {
						loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.WHITE, 1));
					}
				}
				// The flag clears at tick 600, 30 seconds at 20 ticks per second; the main task
				// then resumes with its counter where it stopped.
				if (ticksAlive == 600) {
					emp = false;
					cancel();
					return;
				}
				ticksAlive++;
			}
		}.runTaskTimer(Main.getPlugin(), 0, 1);
	}


}
