package net.minecraft.server.v1_14_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.projectiles.ProjectileSource;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): an entity of a world, with its box,
 * facing and motion; the stand-in world ticks it, and it moves with gravity and stops at solid
 * blocks.
 */
public abstract class Entity {

	private static int entityCount;

	public final int id = ++entityCount;
	protected UUID uniqueID = UUID.randomUUID();
	protected final EntityTypes<?> entityType;
	public World world;
	public double locX, locY, locZ;
	public float yaw, pitch, lastYaw;
	private Vec3D mot = Vec3D.a;
	public boolean onGround;
	/** The height fallen so far; the stand-in hurts no one for it. */
	public float fallDistance;
	public boolean dead;
	public int ticksLived;
	public int fireTicks;
	/** The height this entity steps up when it walks into a block. */
	public float K = 0.6F;
	public final List<Entity> passengers = new ArrayList<>();
	private Entity vehicle;
	private boolean noGravity;
	private boolean sneaking;
	private IChatBaseComponent customName;
	public ProjectileSource projectileSource;
	protected CraftEntity bukkitEntity;

	public Entity(EntityTypes<?> entityType, World world) {
		this.entityType = entityType;
		this.world = world;
	}

	public EntityTypes<?> getEntityType() {
		return entityType;
	}

	public World getWorld() {
		return world;
	}

	public UUID getUniqueID() {
		return uniqueID;
	}

	public int getId() {
		return id;
	}

	public CraftEntity getBukkitEntity() {
		if (bukkitEntity == null) {
			bukkitEntity = CraftEntity.getEntity(this);
		}
		return bukkitEntity;
	}

	public void setPosition(double x, double y, double z) {
		locX = x;
		locY = y;
		locZ = z;
	}

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		setPosition(x, y, z);
		setYawPitch(yaw, pitch);
		this.lastYaw = yaw;
	}

	public void setYawPitch(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public Vec3D getMot() {
		return mot;
	}

	public void setMot(Vec3D mot) {
		this.mot = mot;
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/** Sets the entity burning, unless a listener cancels its EntityCombustEvent. */
	public void setOnFire(int seconds) {
		EntityCombustEvent event = new EntityCombustEvent(getBukkitEntity(), seconds);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			fireTicks = Math.max(fireTicks, seconds * 20);
		}
	}

	public IChatBaseComponent getCustomName() {
		return customName;
	}

	public void setCustomName(IChatBaseComponent customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean visible) {
	}

	public boolean isAlive() {
		return !dead;
	}

	/** Takes the entity out of its world. */
	public void die() {
		dead = true;
		for (Entity passenger : new ArrayList<>(passengers)) {
			passenger.stopRiding();
		}
		stopRiding();
	}

	public boolean isVehicle() {
		return !passengers.isEmpty();
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public boolean startRiding(Entity vehicle) {
		stopRiding();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	/** Hurts the entity; plain entities are not hurt. */
	public boolean damageEntity(DamageSource source, float amount) {
		return false;
	}

	/** Plays a sound at the entity; the stand-in has no sound. */
	public void a(SoundEffect sound, float volume, float pitch) {
	}

	/** Called when the entity steps onto a block. */
	protected void a(BlockPosition position, IBlockData data) {
	}

	/** Writes the entity into a tag when its chunk is saved. */
	public void b(NBTTagCompound compound) {
	}

	/** Reads the entity back from a tag. */
	public void a(NBTTagCompound compound) {
	}

	/** Saves the entity into a tag, as the server does with its chunk: its kind, id, place and name, then b(tag). */
	public NBTTagCompound save(NBTTagCompound tag) {
		tag.setString("id", entityType.getName());
		tag.setString("UUID", uniqueID.toString());
		tag.setDouble("X", locX);
		tag.setDouble("Y", locY);
		tag.setDouble("Z", locZ);
		tag.setDouble("Yaw", yaw);
		tag.setDouble("Pitch", pitch);
		if (customName != null) {
			tag.setString("CustomName", customName.getText());
		}
		b(tag);
		return tag;
	}

	/** Loads the entity from a tag that save wrote, then a(tag). */
	public void f(NBTTagCompound tag) {
		uniqueID = UUID.fromString(tag.getString("UUID"));
		setLocation(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), (float) tag.getDouble("Yaw"), (float) tag.getDouble("Pitch"));
		if (tag.hasKey("CustomName")) {
			customName = new IChatBaseComponent(tag.getString("CustomName"));
		}
		a(tag);
	}

	/** A player right-clicks the entity; true when that did something. */
	public boolean a(EntityHuman human, EnumHand hand) {
		return false;
	}

	/** Called by the stand-in world once a tick. */
	public void tick() {
		ticksLived++;
		if (fireTicks > 0) {
			fireTicks--;
		}
		for (Entity passenger : passengers) {
			passenger.setPosition(locX, locY + entityType.height, locZ);
		}
	}

	/** Whether a point lies in this entity's box, grown by inflate on every side. */
	public boolean contains(double x, double y, double z, double inflate) {
		double w = entityType.width / 2 + inflate;
		return Math.abs(x - locX) <= w && Math.abs(z - locZ) <= w && y >= locY - inflate && y <= locY + entityType.height + inflate;
	}

	/** Whether the box of this entity, placed at x y z, overlaps a solid block. */
	public boolean collides(double x, double y, double z) {
		double w = entityType.width / 2;
		for (int bx = (int) Math.floor(x - w); bx <= (int) Math.floor(x + w - 1e-7); bx++) {
			for (int by = (int) Math.floor(y); by <= (int) Math.floor(y + entityType.height - 1e-7); by++) {
				for (int bz = (int) Math.floor(z - w); bz <= (int) Math.floor(z + w - 1e-7); bz++) {
					if (world.getWorld().getBlockData(bx, by, bz).getMaterial().isSolid()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Moves by the given amount, each axis on its own, stopping at solid blocks and stepping up K;
	 * a fall stops on top of the highest solid block passed, and a level move on a block stays on
	 * the ground. Stepping onto another block calls a(BlockPosition, IBlockData).
	 */
	public void move(Vec3D by) {
		int oldX = (int) Math.floor(locX), oldZ = (int) Math.floor(locZ);
		double y = locY + by.y;
		onGround = by.y == 0 && collides(locX, locY - 0.05, locZ);
		if (collides(locX, y, locZ)) {
			onGround = by.y < 0;
			y = by.y < 0 ? Math.floor(locY) : locY;
			while (by.y < 0 && y > Math.floor(locY + by.y) + 1 && !collides(locX, y - 1, locZ)) {
				y--;
			}
			mot = new Vec3D(mot.x, 0, mot.z);
		}
		locY = y;
		if (!collides(locX + by.x, locY, locZ)) {
			locX += by.x;
		} else if (!collides(locX + by.x, locY + K, locZ)) {
			locX += by.x;
			locY = Math.floor(locY + K);
		}
		if (!collides(locX, locY, locZ + by.z)) {
			locZ += by.z;
		} else if (!collides(locX, locY + K, locZ + by.z)) {
			locZ += by.z;
			locY = Math.floor(locY + K);
		}
		int newX = (int) Math.floor(locX), newZ = (int) Math.floor(locZ);
		if (onGround && (newX != oldX || newZ != oldZ)) {
			int below = (int) Math.floor(locY - 0.2);
			a(new BlockPosition(newX, below, newZ), new IBlockData(world.getWorld().getBlockData(newX, below, newZ)));
		}
		if (locY < -64) {
			die();
		}
	}
}
