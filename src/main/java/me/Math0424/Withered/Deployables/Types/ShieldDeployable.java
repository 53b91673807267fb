/*
 * Runs a stationary projectile shield around an invisible armor stand. deploy spawns the stand,
 * registers and saves the shield, and starts a tick task. That task first plays a growing-sphere
 * animation, then shows health colours and drains health from named projectiles whose shooter is
 * not inside, deflecting them. The task deregisters the shield when health runs out or the stand
 * disappears, and emp pauses it for 600 ticks.
 */
package me.Math0424.Withered.Deployables.Types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Deployables.Deployable;
import me.Math0424.Withered.Deployables.DeployableListeners;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Util.WitheredUtil;
import me.Math0424.Withered.Inventory.InventoryHandler;
import me.Math0424.Withered.Main;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A deployable shield that blocks projectiles
 * fired from outside of it
 *
 */
public class ShieldDeployable extends DeployableAbstract {

	/**
	 * Lets the runnable below refer to the enclosing shield when removing it from the deployables
	 * list.
	 */
	ShieldDeployable shield = this;

	@Override
	public void deploy(String player, Location loc, double range, double health, String type) {
		this.player = player;
		this.loc = loc;
		this.range = range;
		this.health = health;
		this.originalHealth = health;
		this.type = type;

		loc.getChunk().load();

		// Removing nearby armor stands before spawning stops stands from piling up when a saved
		// shield is redeployed.
		for (Entity e : loc.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
			if (e instanceof ArmorStand) {
				e.remove();
			}
		}

		base = loc.getWorld().spawn(loc, ArmorStand.class);
		base.setGravity(false);
		base.setVisible(false);
		base.setBasePlate(false);
		base.setHelmet(new ItemStack(Material.EMERALD_BLOCK));
		baseUuid = base.getUniqueId().toString();

		loc.getWorld().playSound(loc, Sound.BLOCK_BEACON_ACTIVATE, 3, 1);

		DeployableListeners.getDeployables().add(this);
		SaveFiles.saveDeployableData();
		startDeployTick();
	}

	/**
	 * Deserialising calls deploy, which spawns a fresh stand, adds the shield to the list and
	 * saves once more.
	 */
	public static ShieldDeployable deserialize(Map<String, Object> map) {
		ShieldDeployable deployable = new ShieldDeployable();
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
				// Every even tick below range*range draws a sphere of radius ticksAlive / range,
				// so with range 4 the shield grows over 16 ticks.
				if (ticksAlive % 2 == 0 && ticksAlive < range * range) {
					for (Location loc : WitheredUtil.generateParticleSphere(ShieldDeployable.this.loc, (int) range, ticksAlive / range)) {
						loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.WHITE, 1));
					}
				} else {
					if (ticksAlive % 10 == 0) {
						// With originalHealth 200, health above 150 shows green, above 100 orange,
						// above 50 yellow, else red, redrawn every 10 ticks.
						if (originalHealth * 0.75 < health) {
							for (Location loc : sphere) {
								loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.GREEN, 1));
							}
						} else if (originalHealth * 0.50 < health) {
							for (Location loc : sphere) {
								loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.ORANGE, 0.75F));
							}
						} else if (originalHealth * 0.25 < health) {
							for (Location loc : sphere) {
								loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.YELLOW, 0.5F));
							}
						} else {
							for (Location loc : sphere) {
								loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.RED, 0.5F));
							}
						}
					}
				}

				// Players inside the true radius are collected first so projectiles they fired can
				// be told apart from incoming ones.
				if (ticksAlive > range * range) {
					// get all players in shield
					Collection<Entity> entities = loc.getWorld().getNearbyEntities(loc, range, range, range);
					ArrayList<String> playersNames = new ArrayList<>();

					for (Entity e : entities) {
						if (e instanceof Player) {
							Player p = (Player) e;
							if (p.getLocation().distance(loc) <= range) {
								playersNames.add(p.getName());
							}
						}
					}

					for (Entity e : entities) {
						if (e != base) {
							if (e.getLocation().distance(loc) <= range && e instanceof Projectile) {
								if (e.getCustomName() != null && !e.isDead()) {

									String  shooter = "";
									if (((Projectile) e).getShooter() instanceof Entity) {
										shooter = ((Entity) ((Projectile) e).getShooter()).getName();
									}

									// Only projectiles whose shooting entity is not among those
									// inside cost health, the amount being the projectile's custom
									// name parsed as a number.
									if (!playersNames.contains(shooter)) {
										health -= Double.valueOf(e.getCustomName());
										WitheredUtil.drawColoredLine(e.getLocation(), loc.clone().add(0, 1.5, 0),
												Color.BLACK);
										loc.getWorld().spawnParticle(Particle.REDSTONE, e.getLocation(), 1,
												new Particle.DustOptions(Color.BLACK, 2));

										loc.getWorld().playSound(e.getLocation(), Sound.ITEM_SHIELD_BLOCK, 1, 1);

										// Adding the reversed velocity cancels the inbound motion
										// and leaves a unit push away from the centre.
										e.setVelocity(e.getLocation().toVector().subtract(loc.toVector()).normalize()
												.add(e.getVelocity().multiply(-1)));

										attacked();
									}
								}
							}
						}
					}
				}

				// Zero or negative health deregisters the shield, saves, removes the stand and
				// stops the task.
				if (health <= 0) {
					DeployableListeners.getDeployables().remove(shield);
					SaveFiles.saveDeployableData();
					base.remove();
					loc.getWorld().playSound(loc, Sound.BLOCK_ANVIL_LAND, 10, 1);
					cancel();
					return;
				}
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
				// The white sphere flashes every 20 ticks, including tick 600, just before the
				// flag clears and the task stops.
				if (ticksAlive % 20 == 0) {
					for (Location loc : sphere) {
						loc.getWorld().spawnParticle(Particle.REDSTONE, loc, 1, new Particle.DustOptions(Color.WHITE, 1));
					}
				}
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
