/*
 * Drives a rideable vehicle built on the cow type, with a nine-slot chest. The rider's yaw steers
 * it and forward input builds speed up to a cap. While fast, it hurts entities near the blocks it
 * steps on. The float speed field ties these together: e(Vec3D) raises and decays it each tick,
 * and the step callback deals damage only once it reaches 0.3. The chest is stored in
 * MobHandler.cowTruck under the entity's UUID string. The constructor's delayed task, both
 * NBTTagCompound methods and die each change that map and then call SaveFiles.saveMobData.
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
import net.minecraft.server.v1_14_R1.NBTTagCompound;
import net.minecraft.server.v1_14_R1.SoundEffect;
import net.minecraft.server.v1_14_R1.SoundEffects;
import net.minecraft.server.v1_14_R1.Vec3D;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Only one passenger matters: steering reads passengers.get(0), and the collision check leaves out
 * getPassenger().
 */
public class CowTruck extends EntityAnimal {
	
	Main main = Main.plugin;
	/**
	 * Created with no holder and titled with Lang.VEHICLECOWNAME. It can later be swapped by
	 * setInventory, or by the map entry that a(NBTTagCompound) finds for this UUID.
	 */
	public Inventory inventoryChest = Bukkit.createInventory(null, 9, Lang.VEHICLECOWNAME.toString());
    /**
     * Field initialisers run after the superclass constructor, so getWorld() already returns the
     * NMS world here. Its name gives the Bukkit World used for explosions and smoke.
     */
    public World entityworld = Bukkit.getServer().getWorld(getWorld().getWorldData().getName());

    public CowTruck(EntityTypes<? extends EntityAnimal> entityTypes, net.minecraft.server.v1_14_R1.World world) {
        // The entityTypes argument is ignored; the superclass always receives EntityTypes.COW.
        super(EntityTypes.COW, world);
        this.K = 1.0F;
        
        // register the truck's inventory once the entity has its final UUID
        CraftEntity entity = this.getBukkitEntity();
		// The containsKey check keeps an inventory already registered for this UUID instead of
		// replacing it with this fresh, empty one.
		new BukkitRunnable() {
			@Override
			public void run() {
				if (!MobHandler.cowTruck.containsKey(entity.getUniqueId().toString())) {
					MobHandler.cowTruck.put(entity.getUniqueId().toString(), inventoryChest);
					SaveFiles.saveMobData();
				}
			}
		}.runTaskLater(Main.plugin, 1L);	
        
		// Maximum health is 20, and movementTick starts smoking below 7, so smoke appears after 14
		// damage.
		this.getAttributeInstance(GenericAttributes.MAX_HEALTH).setValue(20.0D);
        this.setCustomName(IChatBaseComponent.ChatSerializer.b(Lang.VEHICLECOWNAME.toString()));
    }
    
    public EntityAgeable createChild(EntityAgeable partner) {
        return null;
    }

    protected void n() { }
    
    /**
     * Makes a power-3 explosion at the truck's coordinates, then drops its UUID from
     * MobHandler.cowTruck and saves, so no inventory is found for it later.
     */
    public void die(DamageSource damageSource) {
    	entityworld.createExplosion(new Location(entityworld, locX, locY, locZ), 3f);
    	MobHandler.cowTruck.remove(getBukkitEntity().getUniqueId().toString());
    	SaveFiles.saveMobData();
    }

    protected SoundEffect getSoundDeath() {
        return SoundEffects.ENTITY_COW_DEATH;
    }

    protected SoundEffect getSoundHurt(DamageSource damageSource) {
        return SoundEffects.ENTITY_COW_HURT;
    }
    
    @Override
    public boolean a(EntityHuman entityHuman, EnumHand enumHand) {
        // The inherited handler gets the first chance; the truck's own interaction runs only if it
        // returns false.
        if (super.a(entityHuman, enumHand)) {
            return true;
        } else {
        	// sneaking opens the storage, otherwise the player mounts
        	if (entityHuman.isSneaking()) {
        		entityHuman.getBukkitEntity().openInventory(inventoryChest);
        		entityHuman.getBukkitEntity().getWorld().playSound(entityHuman.getBukkitEntity().getLocation(), Sound.BLOCK_CHEST_OPEN, 1f, 1f);
        		return true;
        	}
        	
            // Mounting needs an empty truck; an occupied truck returns false to a player who is
            // not sneaking.
            if (!this.isVehicle()) {
                // startRiding is called only on the server side, but true is returned on both
                // sides.
                if (!this.world.isClientSide) {
                    entityHuman.startRiding(this);
                }
                return true;
            }
            return false;
        }
    }
    
	@Override
	public void movementTick() {

		// smoke when badly damaged
		Location rearLoc = this.getBukkitEntity().getLocation().toVector().add(this.getBukkitEntity().getLocation().getDirection().multiply(-0.5)).toLocation(this.getBukkitEntity().getWorld());
		// rearLoc lies half a block behind the truck along its facing. When health is low, one
		// black dust particle is spawned each tick: 1.4 up at the rear when empty, or 1 above the
		// truck when ridden.
		if (this.getHealth() < 7) {
			if (passengers.isEmpty()) {
				this.entityworld.spawnParticle(Particle.REDSTONE, rearLoc.getX(), rearLoc.getY() + 1.4f, rearLoc.getZ(), 1, new Particle.DustOptions(Color.BLACK, 2f));
			} else {
				this.entityworld.spawnParticle(Particle.REDSTONE, this.getBukkitEntity().getLocation().getX(), this.getBukkitEntity().getLocation().getY() + 1f, this.getBukkitEntity().getLocation().getZ(), 1, new Particle.DustOptions(Color.BLACK, 2f));
			}
		}

		super.movementTick();
	}
	   
	/**
	 * Cap for speed under forward input; speed starts at 0.1.
	 */
	float maxSpeed = 0.4f;
    float speed = 0.1f;
    float prevSpeed;
    
    // step sound; at high speed, damages entities it runs into
    protected void a(BlockPosition blockPosition, IBlockData blockData) {
		a(SoundEffects.ENTITY_COW_STEP, 4f, 0.15f);

    	try {
			// On road blocks with forward held, speed rises 0.005 per tick from 0.1, so reaching
			// 0.3 takes 40 ticks. Off road it settles at 0.05 and never deals damage.
			if (speed >= 0.3 && this != null) {
		     	Location loc = new Location(this.getWorld().getWorld(), blockPosition.getX(), blockPosition.getY(), blockPosition.getZ());
		    	// The search box reaches 1.5 blocks each way from the stepped-on block position.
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
		    				// Entities that are not living are skipped.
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
        	// Steering needs a living first passenger; otherwise the else branch only lets speed
        	// decay.
        	if (this.isVehicle() && this.passengers.get(0) != null && this.passengers.get(0) instanceof EntityLiving) {
        		EntityLiving livingPasenger = (EntityLiving) this.passengers.get(0);
        		this.yaw = livingPasenger.yaw;
        		this.lastYaw = yaw;
        		this.pitch = 0f;
        		this.setYawPitch(yaw, pitch);
        		this.aK = this.yaw;
                this.aM = this.aK;
        		float forward = livingPasenger.bd;
        		Location loc = this.getBukkitEntity().getLocation();
        		// 0.017453292 converts degrees to radians. At yaw 0, X = 0 and Z = 1, so forward
        		// motion is +Z; at yaw 90, X = 1 and the X motion becomes -speed.
        		float X = MathHelper.sin(this.yaw * 0.017453292F);
        		float Z = MathHelper.cos(this.yaw * 0.017453292F);
        		
        		// slow down when not driving on road blocks
        		if (!LoadFiles.blockConfig.getBoolean("ignoreRoadBlocks")) {
                	// Checks the block under the truck. This decay runs before acceleration, so
                	// holding forward off road gives speed = 0.9·speed + 0.005, which settles at
                	// 0.05 (0.05 × 0.9 + 0.005 = 0.05).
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
            		// Adds the speed-scaled heading plus -0.5 on Y to the current motion before
            		// the superclass call.
            		this.setMot(this.getMot().add(-speed * X, -0.5D, speed * Z));
            	} else if (forward < 0 ) {
                	// Reversing adds a fixed 0.05 backwards and leaves speed unchanged, so backing
                	// up never builds speed.
                	this.setMot(this.getMot().add(0.05f * X, -0.5D, -0.05f * Z));
            	} else if (speed > 0.005) {
        			speed *= 0.9;
            	}
                super.e(vec3d);
        	} else {
        		// With no rider, speed still decays: from the 0.4 cap it falls below the 0.3
        		// damage threshold after 3 ticks (0.36, 0.324, 0.2916).
        		if (speed > 0.005) {
        			speed *= 0.9;
        		}
                this.aO = 0.02F;
                super.e(vec3d);
        	}
        }
    }
    
    public Inventory getInventory() {
		return inventoryChest;
    }
    
    /**
     * Only the field changes; the MobHandler.cowTruck entry stays until b(NBTTagCompound)
     * overwrites it.
     */
    public void setInventory(Inventory inventory) {
		inventoryChest = inventory;
    }

    /**
     * Places the truck at loc with its yaw and pitch, adds it through the CraftWorld handle, and
     * returns it.
     */
    public EntityLiving spawn(net.minecraft.server.v1_14_R1.World nmsWorld, Location loc) {
    	this.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
    	nmsWorld.getWorld().getHandle().addEntity(this);
        return this;
    }

    @Override
    public void b(NBTTagCompound globalCompound) {
        // After the inherited call, the current inventory overwrites any entry for this UUID in
        // MobHandler.cowTruck, and the map is saved.
        super.b(globalCompound);
        
        MobHandler.cowTruck.put(this.getBukkitEntity().getUniqueId().toString(), this.inventoryChest);
		SaveFiles.saveMobData();
    }
    
    public void a(NBTTagCompound globalCompound) {
        // After the inherited call, a stored inventory for this UUID replaces the one made by the
        // field initialiser. With no entry, the fresh inventory stays, and the constructor's
        // delayed task registers it.
        super.a(globalCompound);
        
        if (MobHandler.cowTruck.get(this.getBukkitEntity().getUniqueId().toString()) != null) {
    		this.inventoryChest = MobHandler.cowTruck.get(this.getBukkitEntity().getUniqueId().toString());
    	}
        
		SaveFiles.saveMobData();
    }

}
