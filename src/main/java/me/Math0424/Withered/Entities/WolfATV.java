/*
 * Drives a rideable vehicle built on the wolf type, with no storage. The rider's yaw steers it,
 * forward input builds speed toward 0.5, and at a speed of 0.4 or more it hurts entities near the
 * blocks it steps on. The float speed field links e(Vec3D), which raises and decays it, with the
 * step callback that reads it. Its UUID string is added to MobHandler.wolfATV one tick after
 * construction and removed in die; each change is followed by SaveFiles.saveMobData.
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

public class WolfATV extends EntityAnimal {
	
	Main main = Main.plugin;
    /**
     * Field initialisers run after the superclass constructor, so getWorld() works here. The name
     * lookup gives the Bukkit World used for explosions and smoke.
     */
    public World entityworld = Bukkit.getServer().getWorld(getWorld().getWorldData().getName());

    public WolfATV(EntityTypes<? extends EntityAnimal> entityTypes, net.minecraft.server.v1_14_R1.World world) {
        // The entityTypes argument is ignored; the superclass always receives EntityTypes.WOLF.
        super(EntityTypes.WOLF, world);
        this.K = 1.0F;
        
        // register the ATV once the entity has its final UUID
        CraftEntity entity = this.getBukkitEntity();
		new BukkitRunnable() {
			@Override
			public void run() {
				// The contains check stops a duplicate UUID entry; the one-tick delay reads the
				// UUID after construction finishes.
				if (!MobHandler.wolfATV.contains(entity.getUniqueId().toString())) {
					MobHandler.wolfATV.add(entity.getUniqueId().toString());
					SaveFiles.saveMobData();
				}
			}
		}.runTaskLater(Main.plugin, 1L);	
		
		// Maximum health is 10, so smoke starts after 5 damage (below 6).
		this.getAttributeInstance(GenericAttributes.MAX_HEALTH).setValue(10.0D);
        this.setCustomName(IChatBaseComponent.ChatSerializer.b(Lang.VEHICLEWOLFATV.toString()));
    }
    
    public EntityAgeable createChild(EntityAgeable partner) {
        return null;
    }

    protected void n() { }
    
    /**
     * Makes a power-3 explosion at the ATV's coordinates; then the UUID leaves MobHandler.wolfATV
     * and the data is saved.
     */
    public void die(DamageSource damageSource) {
    	entityworld.createExplosion(new Location(entityworld, locX, locY, locZ), 3f);
    	MobHandler.wolfATV.remove(getBukkitEntity().getUniqueId().toString());
    	SaveFiles.saveMobData();
    }

    protected SoundEffect getSoundDeath() {
        return SoundEffects.ENTITY_WOLF_DEATH;
    }

    protected SoundEffect getSoundHurt(DamageSource damageSource) {
        return SoundEffects.ENTITY_WOLF_HURT;
    }
    
    @Override
    public boolean a(EntityHuman entityHuman, EnumHand enumHand) {
        // The inherited handler runs first. With no storage branch, a sneaking click also mounts.
        if (super.a(entityHuman, enumHand)) {
            return true;
        }
        
    	
        // Only an empty ATV can be mounted; an occupied one returns false.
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
		
		// smoke when badly damaged
		Location rearLoc = this.getBukkitEntity().getLocation().toVector().add(this.getBukkitEntity().getLocation().getDirection().multiply(-0.5)).toLocation(this.getBukkitEntity().getWorld());
		// When health is low, smoke appears 0.7 up at half a block behind when empty, or 0.5 above
		// the body when ridden.
		if (this.getHealth() < 6) {
			if (passengers.isEmpty()) {
				this.entityworld.spawnParticle(Particle.REDSTONE, rearLoc.getX(), rearLoc.getY() + 0.7f, rearLoc.getZ(), 1, new Particle.DustOptions(Color.BLACK, 2f));
			} else {
				this.entityworld.spawnParticle(Particle.REDSTONE, this.getBukkitEntity().getLocation().getX(), this.getBukkitEntity().getLocation().getY() + 0.5f, this.getBukkitEntity().getLocation().getZ(), 1, new Particle.DustOptions(Color.BLACK, 2f));
			}
		}

		super.movementTick();
	}
	   
	float maxSpeed = 0.5f;
    float speed = 0.1f;
    float prevSpeed;
    
    // step sound; at high speed, damages entities it runs into
    protected void a(BlockPosition blockPosition, IBlockData blockData) {
		a(SoundEffects.ENTITY_WOLF_PANT, 4f, 0.8f);

    	try {
			// On road with forward held, speed rises 0.005 per tick, so the 0.4 threshold takes 60
			// ticks from 0.1. The off-road equilibrium of 0.05 never reaches it.
			if (speed >= 0.4 && this != null) {
		     	Location loc = new Location(this.getWorld().getWorld(), blockPosition.getX(), blockPosition.getY(), blockPosition.getZ());
		    	// The box reaches 1.5 blocks each way around the stepped-on block; the ATV and its
		    	// first passenger are skipped.
		    	for (Entity e : loc.getBlock().getWorld().getNearbyEntities(loc, 1.5, 1.5, 1.5)) {
		    		if (e != null && e != this.getBukkitEntity() && e != this.getBukkitEntity().getPassenger()) {
		    			if (e instanceof Player) {
			    			if (this.getBukkitEntity().getPassenger() != null) {
			    				// Players are damaged through DamageUtil, credited to the rider
			    				// when there is one. Other living entities take 5 plain damage.
			    				DamageUtil.setDamage(5f, (LivingEntity) e, this.getBukkitEntity().getPassenger(), DamageExplainer.HITBYCAR);
			    			} else {
			    				DamageUtil.setDamage(5f, (LivingEntity) e, null, DamageExplainer.HITBYCAR);
			    			}
		    			} else {
		    				if (e instanceof LivingEntity) ((LivingEntity) e).damage(5f);
		    			}
		    		}
				}
			}	
		} catch (Exception e) { }
    }

    @Override
    public void e(Vec3D vec3d) {
        if (this.isAlive()) {
        	// Steering needs a living first passenger; with none, only the speed decay in the else
        	// branch runs.
        	if (this.isVehicle() && this.passengers.get(0) != null && this.passengers.get(0) instanceof EntityLiving) {
        		EntityLiving livingPasenger = (EntityLiving) this.passengers.get(0);
        		// The ATV takes the rider's yaw with pitch forced to 0.
        		this.yaw = livingPasenger.yaw;
        		this.lastYaw = yaw;
        		this.pitch = 0f;
        		this.setYawPitch(yaw, pitch);
        		this.aK = this.yaw;
                this.aM = this.aK;
        		float forward = livingPasenger.bd;
        		Location loc = this.getBukkitEntity().getLocation();
        		// Converts degrees to radians. At yaw 0 the heading is X = 0, Z = 1, so forward
        		// input adds (0, -0.5, speed) to the motion.
        		float X = MathHelper.sin(this.yaw * 0.017453292F);
        		float Z = MathHelper.cos(this.yaw * 0.017453292F);
        		
        		// slow down when not driving on road blocks
        		if (!LoadFiles.blockConfig.getBoolean("ignoreRoadBlocks")) {
                	// Off road blocks, speed drops to 90% before acceleration, giving 0.9·speed +
                	// 0.005 per tick while driving, which settles at 0.05.
                	if (!main.roadBlocks.contains(new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY() - 1, loc.getBlockZ()).getBlock().getType())) {
                		if (speed > 0.005) {
                			speed *= 0.9;
                		}
                	}
        		}
        		
            	if (forward > 0) {
            		if (speed < maxSpeed) {
            			speed += 0.005;
            		}
            		this.setMot(this.getMot().add(-speed * X, -0.5D, speed * Z));
            	} else if (forward < 0 ) {
                	// Reversing adds a fixed 0.05 backwards and does not change speed.
                	this.setMot(this.getMot().add(0.05f * X, -0.5D, -0.05f * Z));
            	} else if (speed > 0.005) {
        			speed *= 0.9;
            	}
                super.e(vec3d);
        	} else {
        		// Without a rider, speed falls from the 0.5 cap to below 0.4 after 3 ticks (0.45,
        		// 0.405, 0.3645).
        		if (speed > 0.005) {
        			speed *= 0.9;
        		}
                this.aO = 0.02F;
                super.e(vec3d);
        	}
        }
    }

    /**
     * Sets position and rotation from loc, adds the ATV through the CraftWorld handle, and returns
     * it.
     */
    public EntityLiving spawn(net.minecraft.server.v1_14_R1.World nmsWorld, Location loc) {
    	this.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
    	nmsWorld.getWorld().getHandle().addEntity(this);
        return this;
    }

}
