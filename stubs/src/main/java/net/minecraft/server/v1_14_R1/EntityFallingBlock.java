package net.minecraft.server.v1_14_R1;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftFallingBlock;
import org.bukkit.event.entity.EntityChangeBlockEvent;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): a falling block. It falls unless its
 * gravity is off; on the ground it becomes the block it stands in, if that is air and no listener
 * cancels the EntityChangeBlockEvent, or else drops as an item if it drops items. A falling block
 * of air vanishes.
 */
public class EntityFallingBlock extends Entity {

	private final BlockData block;
	public boolean dropItem = true;

	public EntityFallingBlock(World world, double x, double y, double z, BlockData block) {
		super(EntityTypes.FALLING_BLOCK, world);
		setPosition(x, y, z);
		this.block = block;
	}

	public BlockData getBlock() {
		return block;
	}

	@Override
	public CraftFallingBlock getBukkitEntity() {
		return (CraftFallingBlock) super.getBukkitEntity();
	}

	@Override
	public void tick() {
		super.tick();
		if (block.getMaterial().isAir()) {
			die();
			return;
		}
		Vec3D mot = isNoGravity() ? getMot() : getMot().add(0, -0.04, 0);
		move(mot);
		setMot(new Vec3D(mot.x * 0.98, getMot().y * 0.98, mot.z * 0.98));
		if (onGround) {
			die();
			Block at = world.getWorld().getBlockAt((int) Math.floor(locX), (int) Math.floor(locY), (int) Math.floor(locZ));
			if (at.getType().isAir()) {
				EntityChangeBlockEvent event = new EntityChangeBlockEvent(getBukkitEntity(), at, block);
				Bukkit.getPluginManager().callEvent(event);
				if (!event.isCancelled()) {
					at.setBlockData(block);
				}
			} else if (dropItem) {
				world.getWorld().dropItem(getBukkitEntity().getLocation(), new org.bukkit.inventory.ItemStack(block.getMaterial()));
			}
		}
	}
}
