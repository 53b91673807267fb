/*
 * A rideable cow-based entity built on the server's EntityAnimal class, with 20 maximum health and
 * the custom name CowTruck. The a(EntityHuman, EnumHand) override mounts the human when the
 * inherited handler returns false and no one is riding. While ridden, the three-float a override
 * copies the passenger's yaw and ramps the speed field up on road blocks and down elsewhere. The k
 * override puffs black dust once health falls below 7. On death the entity explodes with power 3.
 */
package me.Math0424.Withered.Vehicles;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Variables;

import net.minecraft.server.v1_13_R2.BlockPosition;
import net.minecraft.server.v1_13_R2.DamageSource;
import net.minecraft.server.v1_13_R2.Entity;
import net.minecraft.server.v1_13_R2.EntityAgeable;
import net.minecraft.server.v1_13_R2.EntityAnimal;
import net.minecraft.server.v1_13_R2.EntityHuman;
import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.EntityTypes;
import net.minecraft.server.v1_13_R2.EnumHand;
import net.minecraft.server.v1_13_R2.GenericAttributes;
import net.minecraft.server.v1_13_R2.IBlockData;
import net.minecraft.server.v1_13_R2.IChatBaseComponent;
import net.minecraft.server.v1_13_R2.SoundEffect;
import net.minecraft.server.v1_13_R2.SoundEffects;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;

public class CowTruck extends EntityAnimal {

	Main main = Main.plugin;
	/**
	 * Bukkit world found by the internal world's name, used for the explosion and the dust
	 * particles.
	 */
	public World entityworld = Bukkit.getServer().getWorld(this.getWorld().getWorldData().getName());

	public CowTruck(net.minecraft.server.v1_13_R2.World world) {
		super(EntityTypes.COW, world);
		this.setSize(0.9F, 1.4F);
		Q = 1.0F;
		// Max health is 20, and k starts smoking below 7, which is roughly the last third.
		this.getAttributeInstance(GenericAttributes.maxHealth).setValue(20);
		this.setCustomName(IChatBaseComponent.ChatSerializer.b("CowTruck"));
	}

	@Override
	public EntityAgeable createChild(EntityAgeable ageable) {
		return null;
	}

	@Override
	protected void n() {
	}

	@Override
	public void die(DamageSource damagesource) {
		// Replaces the inherited death handling with a power-3 explosion at the current
		// coordinates.
		entityworld.createExplosion(new Location(entityworld, locX, locY, locZ), 3);
	}

	@Override
	protected SoundEffect cs() {
		return SoundEffects.ENTITY_COW_DEATH;
	}

	@Override
	protected SoundEffect d(DamageSource a) {
		return SoundEffects.ENTITY_COW_HURT;
	}

	@Override
	public boolean a(EntityHuman human, EnumHand enumhand) {
		// True from the inherited handler is passed straight through. Otherwise a ride starts only
		// if the entity is not already a vehicle, and it is only started off the client side,
		// although true is returned either way.
		if (!super.a(human, enumhand)) {
			if (!this.isVehicle()) {
				if (!world.isClientSide) {
					human.startRiding(this);
				}
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public void k() {
		// A point half a block behind along the facing direction. Dust goes there at about 1.4
		// blocks up when empty, and over the centre at 1 block up when someone rides.
		Location rearLoc = this.getBukkitEntity().getLocation().toVector().add(this.getBukkitEntity().getLocation().getDirection().multiply(-0.5)).toLocation(this.getBukkitEntity().getWorld());
		if (getHealth() < 7) {
			if (this.passengers.isEmpty()) {
				entityworld.spawnParticle(Particle.REDSTONE, rearLoc.getX(), rearLoc.getY() + 1.399999976158142, rearLoc.getZ(), 1, new Particle.DustOptions(Color.BLACK, 2));
			} else {
				entityworld.spawnParticle(Particle.REDSTONE, this.getBukkitEntity().getLocation().getX(), this.getBukkitEntity().getLocation().getY() + 1, this.getBukkitEntity().getLocation().getZ(), 1, new Particle.DustOptions(Color.BLACK, 2));
			}
		}
		// Called after the smoke so the inherited behaviour of k still runs each call.
		super.k();
	}
	
	@Override
	protected void a(BlockPosition blockposition, IBlockData iblockdata) {
		this.a(SoundEffects.ENTITY_COW_STEP, 4.0F, 0.15F);
	}

	/**
	 * Speed state lives on the entity and persists between calls and riders. It starts at 0.1 and
	 * rises by 0.01 per call while at or below 0.4, so it can end near 0.41.
	 */
	float maxSpeed = 0.4f;
    float speed = 0.1f;
    float prevSpeed;
    
	public void a(float sideMot, float upMot, float forMot) {
		Entity entity = this.bP().isEmpty() ? null : this.bP().get(0);
		if (this.isVehicle()) {
			this.yaw = entity.yaw;
			this.lastYaw = this.yaw;
			this.setYawPitch(this.yaw, this.pitch);
			this.aQ = this.yaw;
			this.aS = this.aQ;
			forMot = ((EntityLiving) entity).bj;
			Location l = this.getBukkitEntity().getLocation();
			// The road test reads the block type directly below. With USEROADBLOCKS off every
			// block counts as road, so speed only rises there.
			if (Variables.USEROADBLOCKS && !Variables.ROADBLOCKS.contains(new Location(l.getWorld(), l.getBlockX(), l.getBlockY() - 1, l.getBlockZ()).getBlock().getType())) {
				 //if not on roadblock slow down
				if (speed > 0.1) {
					prevSpeed = speed;
					speed = prevSpeed - 0.05f;
				}
			} else {
				//if on road block, speed up
				if (speed <= maxSpeed) {
					prevSpeed = speed;
					speed = prevSpeed + 0.01f;
				}
			}
			// A zero or negative forMot is quartered, so -0.8 becomes -0.2. It also applies a
			// second 0.05 cut in the same call, so off road the speed can fall 0.1 per call.
			if (forMot <= 0.0F) {
				forMot *= 0.25F;
				if (speed > 0.1) {
					prevSpeed = speed;
					speed = prevSpeed - 0.05f;
				}
			}
			k(speed);
			o(speed);
			super.a(sideMot, upMot, forMot);
		} else {
			this.aU = 0.02F;
			super.a(sideMot, upMot, forMot);
		}
	}

}
