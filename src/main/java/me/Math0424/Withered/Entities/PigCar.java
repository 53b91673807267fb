/*
 * A pig becomes a drivable car: a player mounts it by interacting, and each movement tick turns it
 * to the rider's yaw and pushes it along by the speed field. That speed is built up while driving,
 * decays when coasting, off road or riderless, and is read again by the step handler to decide
 * whether the car hurts what it runs into. The UUID is added to MobHandler.pigCar one tick after
 * construction and removed on death, with mob data saved each time, so rebuilt cars stay listed
 * once.
 */
package me.Math0424.Withered.Entities;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Data.LoadFiles;
import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Main;

import net.minecraft.server.v1_14_R1.BlockPosition;
import net.minecraft.server.v1_14_R1.DamageSource;
import net.minecraft.server.v1_14_R1.EntityAgeable;
import net.minecraft.server.v1_14_R1.EntityAnimal;
import net.minecraft.server.v1_14_R1.EntityHuman;
import net.minecraft.server.v1_14_R1.EntityLiving;
import net.minecraft.server.v1_14_R1.EntityTypes;
import net.minecraft.server.v1_14_R1.EnumHand;
import net.minecraft.server.v1_14_R1.GenericAttributes;
import net.minecraft.server.v1_14_R1.IBlockData;
import net.minecraft.server.v1_14_R1.IChatBaseComponent;
import net.minecraft.server.v1_14_R1.MathHelper;
import net.minecraft.server.v1_14_R1.SoundEffect;
import net.minecraft.server.v1_14_R1.SoundEffects;
import net.minecraft.server.v1_14_R1.Vec3D;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A rideable pig used as a car, between the cow truck and the wolf ATV: 15 health, top speed
 * 0.45, slowed off road blocks. Its UUID string is listed in MobHandler.pigCar, and mob data is
 * saved on every change.
 */
public class PigCar extends EntityAnimal {

	Main main = Main.plugin;
	/**
	 * Resolves the Bukkit world by the server world's name; explosions and smoke particles go
	 * through it.
	 */
	public World entityworld = Bukkit.getServer().getWorld(getWorld().getWorldData().getName());

	public PigCar(EntityTypes<? extends EntityAnimal> entityTypes, net.minecraft.server.v1_14_R1.World world) {
		// The entityTypes argument is not used: the car is always built on the pig type, so
		// callers pass null.
		super(EntityTypes.PIG, world);
		this.K = 1.0F;

		// register the car once the entity has its final UUID
		CraftEntity entity = this.getBukkitEntity();
		new BukkitRunnable() {
			@Override
			public void run() {
				// The contains check keeps the list free of duplicates when MobHandler rebuilds a
				// saved car under the same UUID.
				if (!MobHandler.pigCar.contains(entity.getUniqueId().toString())) {
					MobHandler.pigCar.add(entity.getUniqueId().toString());
					SaveFiles.saveMobData();
				}
			}
		}.runTaskLater(Main.plugin, 1L);

		// With max health 15, smoke starts once health falls below 6.
		this.getAttributeInstance(GenericAttributes.MAX_HEALTH).setValue(15.0D);
		this.setCustomName(IChatBaseComponent.ChatSerializer.b(Lang.VEHICLEPIGCAR.toString()));
	}

	public EntityAgeable createChild(EntityAgeable partner) {
		return null;
	}

	protected void n() { }

	public void die(DamageSource damageSource) {
		// An explosion of power 3 at the car's position, before it is unlisted and mob data saved.
		entityworld.createExplosion(new Location(entityworld, locX, locY, locZ), 3f);
		MobHandler.pigCar.remove(getBukkitEntity().getUniqueId().toString());
		SaveFiles.saveMobData();
	}

	protected SoundEffect getSoundDeath() {
		return SoundEffects.ENTITY_PIG_DEATH;
	}

	protected SoundEffect getSoundHurt(DamageSource damageSource) {
		return SoundEffects.ENTITY_PIG_HURT;
	}

	@Override
	public boolean a(EntityHuman entityHuman, EnumHand enumHand) {
		// Interactions the parent handles come first; only an unhandled one tries to mount.
		if (super.a(entityHuman, enumHand)) {
			return true;
		}
		// Mounts only an empty car, so there is at most one rider, and only on the server side.
		if (!this.isVehicle()) {
			if (!this.world.isClientSide) {
				entityHuman.startRiding(this);
			}
			return true;
		}
		return false;
	}

	@Override
	public void movementTick() {
		// smoke when badly damaged: half a block behind it without a rider, above it with one
		Location rearLoc = this.getBukkitEntity().getLocation().toVector().add(this.getBukkitEntity().getLocation().getDirection().multiply(-0.5)).toLocation(this.getBukkitEntity().getWorld());
		if (this.getHealth() < 6) {
			if (passengers.isEmpty()) {
				this.entityworld.spawnParticle(Particle.REDSTONE, rearLoc.getX(), rearLoc.getY() + 0.9f, rearLoc.getZ(), 1, new Particle.DustOptions(Color.BLACK, 2f));
			} else {
				this.entityworld.spawnParticle(Particle.REDSTONE, this.getBukkitEntity().getLocation().getX(), this.getBukkitEntity().getLocation().getY() + 0.7f, this.getBukkitEntity().getLocation().getZ(), 1, new Particle.DustOptions(Color.BLACK, 2f));
			}
		}
		super.movementTick();
	}

	/**
	 * Speed grows by 0.005 per driven tick. From 0.1 it reaches maxSpeed 0.45 after 70 ticks.
	 */
	float maxSpeed = 0.45f;
	float speed = 0.1f;

	// step sound; at high speed, damages entities it runs into
	protected void a(BlockPosition blockPosition, IBlockData blockData) {
		// Step sound at volume 4 and pitch 0.5, played on every step.
		a(SoundEffects.ENTITY_PIG_STEP, 4f, 0.5f);

		try {
			// Hits need a speed of at least 0.35, which takes 50 driven ticks from 0.1.
			if (speed >= 0.35) {
				Location loc = new Location(this.getWorld().getWorld(), blockPosition.getX(), blockPosition.getY(), blockPosition.getZ());
				for (Entity e : loc.getBlock().getWorld().getNearbyEntities(loc, 1.5, 1.5, 1.5)) {
					// The car itself and its rider are never hit.
					if (e != this.getBukkitEntity() && e != this.getBukkitEntity().getPassenger()) {
						if (e instanceof Player) {
							// Players are hurt through DamageUtil so a kill is credited to the
							// rider as HITBYCAR; with no rider the damager is null and plain
							// damage is dealt uncredited.
							DamageUtil.setDamage(5f, (LivingEntity) e, this.getBukkitEntity().getPassenger(), DamageExplainer.HITBYCAR);
						} else if (e instanceof LivingEntity) {
							((LivingEntity) e).damage(5f);
						}
					}
				}
			}
		} catch (Exception e) { }
	}

	@Override
	public void e(Vec3D vec3d) {
		if (this.isAlive()) {
			// The first passenger is the driver.
			if (this.isVehicle() && this.passengers.get(0) instanceof EntityLiving) {
				EntityLiving livingPasenger = (EntityLiving) this.passengers.get(0);
				this.yaw = livingPasenger.yaw;
				this.lastYaw = yaw;
				this.pitch = 0f;
				this.setYawPitch(yaw, pitch);
				this.aK = this.yaw;
				this.aM = this.aK;
				float forward = livingPasenger.bd;
				Location loc = this.getBukkitEntity().getLocation();
				// Yaw is converted from degrees to radians; at yaw 0, X is 0 and Z is 1, so full
				// speed moves the car 0.45 along +Z per tick.
				float X = MathHelper.sin(this.yaw * 0.017453292F);
				float Z = MathHelper.cos(this.yaw * 0.017453292F);

				// slow down when not driving on road blocks
				if (!LoadFiles.blockConfig.getBoolean("ignoreRoadBlocks")) {
					// Tests the block directly under the car against the road block list.
					if (!main.roadBlocks.contains(new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY() - 1, loc.getBlockZ()).getBlock().getType())) {
						if (speed > 0.005) {
							// Off road with forward held, each tick applies 0.9 and then adds
							// 0.005, so speed settles where s = 0.9s + 0.005, that is 0.05.
							speed *= 0.9;
						}
					}
				}

				if (forward > 0) {
					if (speed < maxSpeed) {
						speed += 0.005;
					}
					// The constant -0.5 downward push each tick keeps the car pressed to the
					// ground.
					this.setMot(this.getMot().add(-speed * X, -0.5D, speed * Z));
				} else if (forward < 0) {
					// Reversing uses a fixed 0.05 step and leaves speed unchanged.
					this.setMot(this.getMot().add(0.05f * X, -0.5D, -0.05f * Z));
				} else if (speed > 0.005) {
					speed *= 0.9;
				}
				super.e(vec3d);
			} else {
				// A riderless car still loses speed, so a new driver starts from what is left
				// rather than from 0.45.
				if (speed > 0.005) {
					speed *= 0.9;
				}
				this.aO = 0.02F;
				super.e(vec3d);
			}
		}
	}

	/**
	 * Places the car at loc with its yaw and pitch and adds it to the world; listing it is left to
	 * the constructor's delayed task.
	 */
	public EntityLiving spawn(net.minecraft.server.v1_14_R1.World nmsWorld, Location loc) {
		this.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
		nmsWorld.getWorld().getHandle().addEntity(this);
		return this;
	}

}
