package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.v1_14_R1.DamageSource;
import net.minecraft.server.v1_14_R1.EntityLiving;

import org.bukkit.FluidCollisionMode;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/** Stand-in for the Minecraft server (CraftBukkit): the Bukkit view of an entity with health. */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {

	/** Active effects, with the entity's age at which each ends. */
	private final Map<PotionEffectType, Object[]> effects = new LinkedHashMap<>();
	private final Map<Attribute, double[]> attributes = new LinkedHashMap<>();

	public CraftLivingEntity(EntityLiving entity) {
		super(entity);
	}

	@Override
	public EntityLiving getHandle() {
		return (EntityLiving) entity;
	}

	@Override
	public double getHealth() {
		return getHandle().getHealth();
	}

	/** Health from 0 to the entity's maximum; anything else is refused. */
	@Override
	public void setHealth(double health) {
		double max = getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
		if (health < 0 || health > max) {
			throw new IllegalArgumentException("Health must be between 0 and " + max + ", but was " + health);
		}
		// At 0 this only sets the value. CraftBukkit kills a player whose health is set to 0, and
		// it checks against the maximum health with modifiers, not the base value.
		getHandle().setHealth((float) health);
	}

	@Override
	public AttributeInstance getAttribute(Attribute attribute) {
		// Every attribute is present here, starting at the attribute's default. CraftBukkit
		// returns null for an attribute the entity lacks and uses the defaults of each entity
		// type.
		double[] value = attributes.computeIfAbsent(attribute, a -> new double[] { a.getDefaultValue() });
		return new AttributeInstance() {
			@Override
			public double getBaseValue() {
				return value[0];
			}

			@Override
			public void setBaseValue(double base) {
				value[0] = base;
			}
		};
	}

	@Override
	public void damage(double amount) {
		getHandle().damageEntity(DamageSource.GENERIC, (float) amount);
	}

	@Override
	public void damage(double amount, Entity source) {
		getHandle().damageEntity(DamageSource.mobAttack(((CraftEntity) source).getHandle()), (float) amount);
	}

	@Override
	public void setNoDamageTicks(int ticks) {
		getHandle().noDamageTicks = ticks;
	}

	@Override
	public void setMaximumNoDamageTicks(int ticks) {
		getHandle().maxNoDamageTicks = ticks;
	}

	@Override
	public double getEyeHeight() {
		return entity.getEntityType().height * 0.85;
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, getEyeHeight(), 0);
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		// The effect is only recorded in this view's map. CraftBukkit adds it to the server
		// entity, where it takes effect.
		effects.put(effect.getType(), new Object[] { effect, entity.ticksLived + effect.getDuration() });
		return true;
	}

	@Override
	public boolean hasLineOfSight(Entity other) {
		Location eye = getEyeLocation();
		Vector to = other.getLocation().add(0, ((CraftEntity) other).getHandle().getEntityType().height * 0.85, 0).toVector().subtract(eye.toVector());
		return getWorld().rayTrace(eye, to, to.length(), FluidCollisionMode.NEVER, true, 0, e -> false) == null;
	}

	/** Called when the entity's health reaches 0. */
	public void died() {
	}

	@Override
	public String describe() {
		effects.values().removeIf(e -> (int) e[1] <= entity.ticksLived);
		StringBuilder s = new StringBuilder(super.describe()).append(String.format(" health %.1f", getHealth()));
		for (Object[] e : effects.values()) {
			s.append(' ').append(((PotionEffect) e[0]).getType().getName());
		}
		return s.toString();
	}
}
