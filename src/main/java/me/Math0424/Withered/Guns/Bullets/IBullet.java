/*
 * Base projectile for gun bullets: a server snowball entity that carries the shooter, gun and
 * display material, flies without vanilla gravity and applies its own per-tick drop instead. The
 * shooting constructor aims it from the player's eyes with random spread and adds it to the world;
 * subclasses react through the entityHit, blockHit and ticked hooks, which the collision callback
 * and tick call. Hits inside spawn are ignored, but the entity is removed after any collision.
 */
package me.Math0424.Withered.Guns.Bullets;

import java.util.Random;

import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.Util.WitheredUtil;

import net.minecraft.server.v1_14_R1.BlockPosition;
import net.minecraft.server.v1_14_R1.EntitySnowball;
import net.minecraft.server.v1_14_R1.EntityTypes;
import net.minecraft.server.v1_14_R1.MovingObjectPosition;
import net.minecraft.server.v1_14_R1.MovingObjectPositionBlock;
import net.minecraft.server.v1_14_R1.MovingObjectPositionEntity;
import net.minecraft.server.v1_14_R1.NBTTagCompound;
import net.minecraft.server.v1_14_R1.Packet;
import net.minecraft.server.v1_14_R1.PacketPlayOutSpawnEntity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_14_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftItemStack;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class IBullet extends EntitySnowball {

	Gun g;
	Player p;
	Material mat;
	/**
	 * When true, tick skips the custom bullet drop.
	 */
	boolean cancelTick = false;
	
	public IBullet(Material mat, Player p, Gun g) {
		super(EntityTypes.SNOWBALL, ((CraftWorld) p.getWorld()).getHandle());
		// Spread is the gun's value in hundredths: 20 gives 0.2, sprinting raises it to 0.3, and
		// sneaking lowers it to 0.1 only when it is above 0.1, so 0.05 stays 0.05.
		double spread = (double) g.getBulletSpread() / 100;
		if (p.isSprinting()) {
			spread += 0.1;
		} else if (p.isSneaking() && spread > 0.1) {
			spread -= 0.1;
		}
		
		Vector vec = new Vector(spread*random(), spread*random(), spread*random());
		// Adding the shooter's own velocity makes the shot inherit their movement before the speed
		// scaling.
		Vector pvec = p.getLocation().getDirection().normalize().add(p.getVelocity());
		
		this.g = g;
		this.mat = mat;
		this.p = p;
		setItem(CraftItemStack.asNMSCopy(WitheredUtil.createItemStack(mat)));
		setPosition(p.getLocation().getX(), p.getLocation().getY() + p.getEyeHeight(),
				p.getLocation().getZ());
		((CraftWorld) p.getWorld()).getHandle().addEntity(this);
		getBukkitEntity().setCustomName(g.getBulletDamage()+"");
		// With gravity off, only the drop applied in tick bends the path.
		setNoGravity(true);
		this.shooter = ((CraftPlayer) p).getHandle();
		this.shooterId = p.getUniqueId();
		this.projectileSource = p;
		// Speed scales the aim vector only and the spread offset is added afterwards, so looking
		// along +Z with zero player velocity and speed 3 gives (0, 0, 3) plus offsets within plus
		// or minus spread per axis.
		getBukkitEntity().setVelocity(pvec.multiply(g.getBulletSpeed()).add(vec));
	}
	
	/**
	 * Copies a bullet at its current position and velocity with the same shooter, gun and
	 * material; RegularBullet uses it to keep flying after breaking a block.
	 */
	public IBullet(IBullet b) {
		super(EntityTypes.SNOWBALL, ((CraftWorld) b.p.getWorld()).getHandle());
		this.g = b.g;
		this.p = b.p;
		this.mat = b.mat;
		setItem(CraftItemStack.asNMSCopy(WitheredUtil.createItemStack(b.mat)));
		setPosition(b.getBukkitEntity().getLocation().getX(), b.getBukkitEntity().getLocation().getY(),
				b.getBukkitEntity().getLocation().getZ());
		((CraftWorld) p.getWorld()).getHandle().addEntity(this);
		getBukkitEntity().setCustomName(g.getBulletDamage()+"");
		setNoGravity(true);
		this.shooter = ((CraftPlayer) p).getHandle();
		this.shooterId = p.getUniqueId();
		this.projectileSource = p;
		getBukkitEntity().setTicksLived(5);
		getBukkitEntity().setVelocity(b.getBukkitEntity().getVelocity());
	}
	
	/**
	 * Bound to the first loaded world and never added to it, leaving g, p and mat null;
	 * LaserBullet and TeleportBullet use it and do all their work in their own constructors.
	 */
	public IBullet() {
		super(EntityTypes.SNOWBALL, ((CraftWorld) Bukkit.getWorlds().get(0)).getHandle());
	}
	
	/**
	 * Hooks left empty here; subclasses override the ones they need.
	 */
	public void entityHit(LivingEntity entity) {}
	
	public void blockHit(Location hit, Block block) {}
	
	public void ticked() {}
	
	/**
	 * Difference of two uniform values in [0, 1), so it falls strictly between -1 and 1 and
	 * clusters toward 0.
	 */
	public double random() {
		return (new Random()).nextDouble() - (new Random()).nextDouble();
	}

	// Called by the server when the projectile hits something
	protected void a(MovingObjectPosition position) {
		// Non-living entities are ignored, and so is any target standing in spawn.
		if (position.getType() == MovingObjectPosition.EnumMovingObjectType.ENTITY) {
			CraftEntity entity = ((MovingObjectPositionEntity) position).getEntity().getBukkitEntity();
			if (entity instanceof LivingEntity) {
				LivingEntity hit = (LivingEntity) entity;
				if (!WitheredUtil.isInSpawn(hit.getLocation())) {
					entityHit(hit);
				}
			}
		} else if (position.getType() == MovingObjectPosition.EnumMovingObjectType.BLOCK) {
			BlockPosition blockPos = ((MovingObjectPositionBlock) position).getBlockPosition();
			// The block is looked up in the shooter's world from the hit block coordinates.
			Block block = (new Location(p.getWorld(), blockPos.getX(), blockPos.getY(), blockPos.getZ())).getBlock();
			if (!WitheredUtil.isInSpawn(block.getLocation())) {
				blockHit(new Location(block.getWorld(), blockPos.getX(), blockPos.getY(), blockPos.getZ()), block);
			}
		}
		// Reached for every collision, handled or ignored, so this entity is removed after any
		// hit; RegularBullet carries on only by spawning a copy.
		world.broadcastEntityEffect(this, (byte) 3);
		die();
	}
	
	/**
	 * Vanilla movement and collision run first, then the subclass hook, then the drop: a bullet
	 * drop of 30 takes 2 off the vertical velocity each tick.
	 */
	public void tick() {
		super.tick();
		ticked();
		if (!cancelTick) {
		CraftEntity e = getBukkitEntity();
		e.setVelocity(new Vector(e.getVelocity().getX(), 
				e.getVelocity().getY()-g.getBulletDrop()/15, 
				e.getVelocity().getZ()));
		} else {
			cancelTick = true;
		}
	}
	
	// Spawn packet sent to clients
	public Packet<?> N() {
		return new PacketPlayOutSpawnEntity(this);
	}
	
	/**
	 * Empty overrides of a and b that do nothing with the compound they receive.
	 */
	public void a(NBTTagCompound compound) {}
	
	public void b(NBTTagCompound compound) {}
	
}
