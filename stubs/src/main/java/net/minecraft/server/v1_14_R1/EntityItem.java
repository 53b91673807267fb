package net.minecraft.server.v1_14_R1;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftItem;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPickupItemEvent;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): a dropped item. It falls, and once its
 * pickup delay is over a living player touching it picks it up; it vanishes after 6000 ticks.
 */
public class EntityItem extends Entity {

	/**
	 * Holds a Bukkit stack; Minecraft's holds its own ItemStack.
	 */
	private org.bukkit.inventory.ItemStack item;
	public int pickupDelay = 10;

	public EntityItem(World world, double x, double y, double z, org.bukkit.inventory.ItemStack item) {
		super(EntityTypes.ITEM, world);
		// Starts at rest; Minecraft's gives a small random toss.
		setPosition(x, y, z);
		this.item = item;
	}

	public org.bukkit.inventory.ItemStack getItemStack() {
		return item;
	}

	@Override
	public CraftItem getBukkitEntity() {
		return (CraftItem) super.getBukkitEntity();
	}

	@Override
	public void tick() {
		super.tick();
		if (pickupDelay > 0 && pickupDelay != 32767) {
			pickupDelay--;
		}
		Vec3D mot = isNoGravity() ? getMot() : getMot().add(0, -0.04, 0);
		move(mot);
		double friction = onGround ? 0.588 : 0.98;
		setMot(new Vec3D(mot.x * friction, onGround ? 0 : mot.y * 0.98, mot.z * friction));
		if (ticksLived >= 6000) {
			die();
		}
		if (pickupDelay > 0 || dead) {
			return;
		}
		for (Entity e : world.entityList) {
			if (e instanceof EntityPlayer && e.isAlive() && e.contains(locX, locY, locZ, 1)) {
				Player p = ((EntityPlayer) e).getBukkitEntity();
				EntityPickupItemEvent event = new EntityPickupItemEvent(p, getBukkitEntity());
				Bukkit.getPluginManager().callEvent(event);
				if (!event.isCancelled()) {
					java.util.Map<Integer, org.bukkit.inventory.ItemStack> left = p.getInventory().addItem(item);
					if (left.isEmpty()) {
						die();
						return;
					}
					item = left.get(0);
				}
			}
		}
	}
}
