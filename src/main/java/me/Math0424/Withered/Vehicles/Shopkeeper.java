/*
 * A villager-typed entity named ShopKeeper whose name stays visible. It records its location
 * during its first five k calls, and its a(BlockPosition, IBlockData) override teleports it back
 * to that spot whenever called. Damage goes through only when the source entity is an operator,
 * and all other damage is refused with false.
 */
package me.Math0424.Withered.Vehicles;

import net.minecraft.server.v1_13_R2.BlockPosition;
import net.minecraft.server.v1_13_R2.DamageSource;
import net.minecraft.server.v1_13_R2.Entity;
import net.minecraft.server.v1_13_R2.EntityAgeable;
import net.minecraft.server.v1_13_R2.EntityAnimal;
import net.minecraft.server.v1_13_R2.EntityHuman;
import net.minecraft.server.v1_13_R2.EntityTypes;
import net.minecraft.server.v1_13_R2.IBlockData;
import net.minecraft.server.v1_13_R2.IChatBaseComponent;
import net.minecraft.server.v1_13_R2.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_13_R2.World;

import org.bukkit.Location;

public class Shopkeeper extends EntityAnimal {

	Location loc;
	Integer ticks = 1;

	public Shopkeeper(World world) {
		super(EntityTypes.VILLAGER, world);
		this.setSize(0.6F, 1.95F);
		this.setCustomName(IChatBaseComponent.ChatSerializer.b("ShopKeeper"));
		this.setCustomNameVisible(true);
	}

	protected void a(BlockPosition blockposition, IBlockData iblockdata) {
		// loc is null until k has run once, so this relies on k having been called first.
		this.getBukkitEntity().teleport(loc);
	}

	@Override
	protected void n() {
		// Passes a look-at-player goal for humans within 15.0 to goalSelector at slot 0, and adds
		// no other goals.
		this.goalSelector.a(0, new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 15.0F));
	}

	@Override
	public EntityAgeable createChild(EntityAgeable ageable) {
		return null;
	}

	@Override
	public boolean damageEntity(DamageSource damagesource, float f) {
		Entity entity = damagesource.getEntity();
		// Damage with no source entity, such as environmental damage, is refused along with damage
		// from non-operators.
		if (entity != null && entity.getBukkitEntity().isOp()) {
			return super.damageEntity(damagesource, f);
		} else {
			return false;
		}
	}

	@Override
	public void k() {
		super.k();
		// loc is updated on the first five k calls and then frozen. ticks counts from 1 up to 6.
		if (ticks <= 5) {
			ticks = ticks + 1;
			loc = this.getBukkitEntity().getLocation();
		}
	}

}
