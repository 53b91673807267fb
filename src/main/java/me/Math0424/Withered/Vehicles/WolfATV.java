/*
 * A rideable wolf-based entity built on the server's EntityAnimal class, with 10 maximum health
 * and the custom name WolfATV. A human is mounted through the a(EntityHuman, EnumHand) override
 * when the inherited handler returns false and no one rides. While ridden, the three-float a
 * override copies the passenger's yaw and adjusts a speed field: it gains on road blocks and loses
 * elsewhere, but never below 0.3. Black dust appears below 6 health, and death triggers a power-3
 * explosion.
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

public class WolfATV extends EntityAnimal {

	Main main = Main.plugin;
	/**
	 * Bukkit world resolved by the internal world's name, used for the explosion and the dust.
	 */
	public World entityworld = Bukkit.getServer().getWorld(this.getWorld().getWorldData().getName());

	public WolfATV(net.minecraft.server.v1_13_R2.World world) {
		super(EntityTypes.WOLF, world);
		this.setSize(0.6F, 0.85F);
		Q = 1.0F;
		// Max health is 10, and k smokes once health falls below 6.
		this.getAttributeInstance(GenericAttributes.maxHealth).setValue(10);
		this.setCustomName(IChatBaseComponent.ChatSerializer.b("WolfATV"));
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
		// Replaces the inherited death handling with a power-3 explosion at the entity's
		// coordinates.
		entityworld.createExplosion(new Location(entityworld, locX, locY, locZ), 3);
	}

	@Override
	protected SoundEffect cs() {
		return SoundEffects.ENTITY_WOLF_DEATH;
	}

	@Override
	protected SoundEffect d(DamageSource a) {
		return SoundEffects.ENTITY_WOLF_HURT;
	}

	@Override
	public boolean a(EntityHuman human, EnumHand enumhand) {
		// If the inherited handler returns true, so does this method. Otherwise the human is
		// mounted only when the entity is not already a vehicle, and only off the client side,
		// though true is returned even on the client.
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
		// A point half a block behind along the facing direction. The smoke is drawn there 0.7 up
		// when empty, or above the centre 0.5 up while ridden.
		Location rearLoc = this.getBukkitEntity().getLocation().toVector().add(this.getBukkitEntity().getLocation().getDirection().multiply(-0.5)).toLocation(this.getBukkitEntity().getWorld());
		if (getHealth() < 6) {
			if (this.passengers.isEmpty()) {
				entityworld.spawnParticle(Particle.REDSTONE, rearLoc.getX(), rearLoc.getY() + 0.7, rearLoc.getZ(), 1, new Particle.DustOptions(Color.BLACK, 2));
			} else {
				entityworld.spawnParticle(Particle.REDSTONE, this.getBukkitEntity().getLocation().getX(), this.getBukkitEntity().getLocation().getY() + 0.5, this.getBukkitEntity().getLocation().getZ(), 1, new Particle.DustOptions(Color.BLACK, 2));
			}
		}
		// Runs after the smoke so the inherited k behaviour is kept.
		super.k();
	}

	@Override
	protected void a(BlockPosition blockposition, IBlockData iblockdata) {
		this.a(SoundEffects.ENTITY_WOLF_PANT, 4.0F, 0.8F);
	}
	
	/**
	 * Speed persists on the entity across calls and riders. It starts at 0.1, well under the 0.3
	 * slowdown floor, so off road it stays at 0.1 until road blocks have lifted it past 0.3.
	 */
	float maxSpeed = 0.4f;
    float speed = 0.1f;
    float prevSpeed;
    
	@Override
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
			// The block directly below decides road or not. With USEROADBLOCKS off every block
			// counts as road and speed only climbs, by 0.01 per call up to about 0.41.
			if (Variables.USEROADBLOCKS && !Variables.ROADBLOCKS.contains(new Location(l.getWorld(), l.getBlockX(), l.getBlockY() - 1, l.getBlockZ()).getBlock().getType())) {
				//if not on roadblock slow down
				if (speed > 0.3) {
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
			// A zero or negative forMot is quartered, so -0.4 becomes -0.1, and speed takes a
			// further 0.05 cut when still above 0.3.
			if (forMot <= 0.0F) {
				forMot *= 0.25F;
				if (speed > 0.3) {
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
