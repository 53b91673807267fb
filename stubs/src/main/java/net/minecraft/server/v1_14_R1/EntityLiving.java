package net.minecraft.server.v1_14_R1;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftLivingEntity;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): an entity with health. After a hit it
 * is immune for half of maxNoDamageTicks to any hit no stronger; at 0 health it dies, and 20 ticks
 * later it leaves the world.
 */
public abstract class EntityLiving extends Entity {

	private float health = 20;
	public int noDamageTicks;
	public int maxNoDamageTicks = 20;
	private float lastDamage;
	private int deathTicks;
	public boolean killed;
	/** Movement input: strafe, up and forward (1 forward, -1 back). */
	public float bb, bc, bd;
	/** Body yaw, head yaw and the share of input used in the air. */
	public float aK, aM, aO = 0.02F;

	public EntityLiving(EntityTypes<?> type, World world) {
		super(type, world);
	}

	/** The entity's attributes, each made with its default value when first asked for. */
	private final Map<IAttribute, AttributeInstance> attributes = new HashMap<>();

	public AttributeInstance getAttributeInstance(IAttribute attribute) {
		return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(this, a));
	}

	@Override
	public void b(NBTTagCompound tag) {
		tag.setDouble("Health", health);
	}

	@Override
	public void a(NBTTagCompound tag) {
		health = (float) tag.getDouble("Health");
	}

	@Override
	public CraftLivingEntity getBukkitEntity() {
		return (CraftLivingEntity) super.getBukkitEntity();
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = health;
	}

	@Override
	public boolean isAlive() {
		return !dead && health > 0;
	}

	@Override
	public boolean damageEntity(DamageSource source, float amount) {
		if (!isAlive()) {
			return false;
		}
		float damage = amount;
		boolean immune = noDamageTicks > maxNoDamageTicks / 2.0F;
		if (immune) {
			if (amount <= lastDamage) {
				return false;
			}
			damage = amount - lastDamage;
		}
		EntityDamageEvent event;
		if (source.getEntity() != null) {
			event = new EntityDamageByEntityEvent(source.getEntity().getBukkitEntity(), getBukkitEntity(), DamageCause.ENTITY_ATTACK, damage);
		} else if (source == DamageSource.EXPLOSION) {
			event = new EntityDamageByBlockEvent(null, getBukkitEntity(), DamageCause.BLOCK_EXPLOSION, damage);
		} else {
			event = new EntityDamageEvent(getBukkitEntity(), source == DamageSource.FIRE ? DamageCause.FIRE_TICK : DamageCause.CUSTOM, damage);
		}
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		if (!immune) {
			noDamageTicks = maxNoDamageTicks;
		}
		lastDamage = amount;
		getBukkitEntity().setLastDamageCause(event);
		setHealth(Math.max(0, health - (float) event.getDamage()));
		if (health <= 0) {
			die(source);
		}
		return true;
	}

	/** Called once when health reaches 0. */
	public void die(DamageSource source) {
		if (!killed) {
			killed = true;
			getBukkitEntity().died();
		}
	}

	@Override
	public void tick() {
		if (fireTicks > 0 && fireTicks % 20 == 0) {
			damageEntity(DamageSource.FIRE, 1);
		}
		super.tick();
		if (noDamageTicks > 0) {
			noDamageTicks--;
		}
		if (health <= 0) {
			if (++deathTicks >= 20) {
				die();
			}
			return;
		}
		movementTick();
	}

	/** One tick of movement: travel with the entity's input. */
	public void movementTick() {
		e(new Vec3D(bb, bc, bd));
	}

	/**
	 * Travel: the input pushes along the facing (yaw 0 toward +Z), then the entity moves with its
	 * motion, falls and slows down, more on the ground.
	 */
	public void e(Vec3D input) {
		double push = onGround ? 0.1 : aO;
		double sin = Math.sin(Math.toRadians(yaw)), cos = Math.cos(Math.toRadians(yaw));
		Vec3D mot = getMot().add((input.x * cos - input.z * sin) * push, 0, (input.z * cos + input.x * sin) * push);
		move(mot);
		double friction = onGround ? 0.546 : 0.91;
		setMot(new Vec3D(mot.x * friction, ((onGround ? 0 : mot.y) - (isNoGravity() ? 0 : 0.08)) * 0.98, mot.z * friction));
	}
}
