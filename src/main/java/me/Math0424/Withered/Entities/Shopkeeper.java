/*
 * Implements a stationary, named villager that acts as a shop: interacting opens one shared plugin
 * inventory, only operators can damage it, and it cannot breed. Its UUID is tracked in
 * MobHandler.shopkeeper and saved via SaveFiles, added one tick after construction and removed on
 * death. movementTick records its position during the first ticks, and the block-position callback
 * teleports it back there.
 */
package me.Math0424.Withered.Entities;

import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Main;

import net.minecraft.server.v1_14_R1.BlockPosition;
import net.minecraft.server.v1_14_R1.DamageSource;
import net.minecraft.server.v1_14_R1.Entity;
import net.minecraft.server.v1_14_R1.EntityAgeable;
import net.minecraft.server.v1_14_R1.EntityAnimal;
import net.minecraft.server.v1_14_R1.EntityHuman;
import net.minecraft.server.v1_14_R1.EntityLiving;
import net.minecraft.server.v1_14_R1.EntityTypes;
import net.minecraft.server.v1_14_R1.EntityVillager;
import net.minecraft.server.v1_14_R1.EnumHand;
import net.minecraft.server.v1_14_R1.GenericAttributes;
import net.minecraft.server.v1_14_R1.IBlockData;
import net.minecraft.server.v1_14_R1.IChatBaseComponent;
import net.minecraft.server.v1_14_R1.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_14_R1.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftEntity;
import org.bukkit.scheduler.BukkitRunnable;

public class Shopkeeper extends EntityVillager {

    Location loc;
    /**
     * Counts the first movement ticks; position recording stops once this passes 5.
     */
    Integer ticks = 1;

    /**
     * The entitytypes argument is ignored; the villager type is always passed to super.
     */
    public Shopkeeper(EntityTypes<? extends EntityAnimal> entitytypes, World world) {
        super(EntityTypes.VILLAGER, world);
        getNavigation().d(false);

        CraftEntity entity = this.getBukkitEntity();
        // Runs one tick later; the contains check means the UUID is added and saved only when it
        // is not already listed, so the list holds no duplicates.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!MobHandler.shopkeeper.contains(entity.getUniqueId().toString())) {
                    MobHandler.shopkeeper.add(entity.getUniqueId().toString());
                    SaveFiles.saveMobData();
                }
            }
        }.runTaskLater(Main.getPlugin(), 1);

        setCustomName(IChatBaseComponent.ChatSerializer.b(Lang.SHOPKEEPER.toString()));
        setCustomNameVisible(true);
        getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(0);

    }

    /**
     * Opens the plugin's single shared shop inventory for the interacting player and reports the
     * interaction as handled.
     */
    public boolean a(EntityHuman entityhuman, EnumHand hand) {
        entityhuman.getBukkitEntity().openInventory(Main.getPlugin().shopKeeperInventory);
        return true;
    }

    @Override
    protected void a(BlockPosition blockposition, IBlockData iblockdata) {
        getBukkitEntity().teleport(loc);
    }

    @Override
    public void die(DamageSource damagesource) {
        // Drops this UUID from the tracked list and saves, so the saved mob data no longer lists
        // it.
        MobHandler.shopkeeper.remove(getBukkitEntity().getUniqueId().toString());
        SaveFiles.saveMobData();
    }

    @Override
    protected void initPathfinder() {
        // The only goal registered here is looking at players within 15 blocks.
        goalSelector.a(0, new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 15.0f));
    }

    @Override
    public EntityVillager createChild(EntityAgeable ageable) {
        return null;
    }

    @Override
    public boolean damageEntity(DamageSource damagesource, float f) {
        Entity e = damagesource.getEntity();
        // Damage goes through only when the source entity is an operator; a null source entity or
        // a non-operator gets false.
        if (e != null && e.getBukkitEntity().isOp()) {
            return super.damageEntity(damagesource, f);
        }
        return false;
    }

    @Override
    public void movementTick() {
        super.movementTick();
        // remember the position during the first few ticks so the shopkeeper can be kept in place
        if (ticks <= 5) {
            ticks++;
            loc = getBukkitEntity().getLocation();
        }
    }

    public EntityLiving spawn(World world, Location loc) {
        // Position is set before addEntity so the entity enters the world at the target location.
        setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        world.getWorld().getHandle().addEntity(this);
        return this;
    }
}
