/*
 * Fires custom bows when a player uses one in the main hand. The constructor matches the held item
 * to the configured bow types by display name, checks the location with SpawnCheck and calls
 * fireArrow. fireArrow picks an ammunition source, spawns the shot through FireArrow, takes the
 * ammunition and plays a sound. After a successful shot, the bow's arrow count is added to the
 * held item's durability, and the constructor then either removes the item or cancels the event.
 * All work happens inside the constructor, so creating a BowHandler is the handling call.
 */
package me.Math0424.Withered.Handlers;

import me.Math0424.Withered.Bows.BowType;
import me.Math0424.Withered.Bows.FireArrow;
import me.Math0424.Withered.Util.SpawnCheck;
import me.Math0424.Withered.Variables;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class BowHandler {

    //called when a PlayerInteractEvent happens, if its arrow fire it and tracks durability
    public BowHandler(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        // Only main-hand interactions are handled; off-hand events pass with no effect, and the
        // off hand serves below as an ammunition slot.
        if (e.getHand() == EquipmentSlot.HAND) {
            // Items without meta have no display name to compare, so they are ignored and the
            // event is left uncancelled.
            if (!e.getItem().hasItemMeta()) {
                return;
            }
            ItemStack bow = e.getItem();
            // Every bow type whose display name equals the held item's is processed, so two types
            // sharing a name would both fire.
            for (BowType b : Variables.BOWS) {
                if (b.getItemStack().getItemMeta().getDisplayName().equals(bow.getItemMeta().getDisplayName())) {
                    // When SpawnCheck rejects the player's location, the event is cancelled and
                    // nothing fires.
                    if (!SpawnCheck.CheckSpawn(e.getPlayer().getLocation())) {
                        e.setCancelled(true);
                        return;
                    }
                    // Wear grows by the number of arrows shot: with 380 wear and an arrow count of
                    // 3, a successful shot leaves 383.
                    if (fireArrow(p, b.getPower(), b.getArrowCount(), b.getArrowSpread(), b.getFireNormalArrows())) {
                        p.getItemInHand().setDurability((short) (bow.getDurability() + b.getArrowCount()));
                    }
                }
            }

            // This check runs for any item with meta held in the main hand, matched or not. At 385
            // or more the stack is removed from the inventory; otherwise the event is cancelled so
            // the default use of the item does not go ahead.
            if (bow.getDurability() >= 385) {
                p.getInventory().removeItem(bow);
            } else {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Returns true only when a shot was fired and ammunition taken; false leaves inventory and
     * durability untouched. Sources are tried in order: explosive arrows in the off hand first.
     * Then bows that fire normal arrows try plain arrows and then explosive arrows anywhere in the
     * inventory, and other bows try the special arrow and then explosive arrows.
     */
    private boolean fireArrow(Player p, double power, int amount, double spread, boolean fireNormalArrows) {
        ItemStack arrow = new ItemStack(Material.ARROW);
        ItemStack advancedArrow = ItemHandler.specialArrow();
        ItemStack explosiveArrow = Variables.EXPLOSIVEARROW;
        // Both template stacks are set to one so that containsAtLeast counts single arrows and
        // each removeItem call below takes one.
        explosiveArrow.setAmount(1);
        advancedArrow.setAmount(1);

        // The off-hand stack must hold the full arrow count; this path passes false as the last
        // FireArrow flag whatever fireNormalArrows is.
        if (p.getInventory().getItemInOffHand().isSimilar(explosiveArrow) && p.getInventory().getItemInOffHand().getAmount() >= amount) {
            if (fireNormalArrows) {
                // Pitch scales with power: a power of 3 gives pitch 1.0, and a power of 1.5 gives
                // 0.5.
                p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 5, (float) power / 3);
            } else {
                p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_IRON_DOOR, 5, (float) power / 3);
            }
            new FireArrow(p, power, amount, spread, true, false);
            // The off hand is rewritten with the remainder, for example 10 held and 3 fired leaves
            // 7.
            explosiveArrow.setAmount(p.getInventory().getItemInOffHand().getAmount() - amount);
            p.getInventory().setItemInOffHand(explosiveArrow);
            return true;
        }
        if (fireNormalArrows) {
            if (p.getInventory().containsAtLeast(arrow, amount)) {
                new FireArrow(p, power, amount, spread, false, true);
                // Each pass removes one arrow, so amount passes take exactly amount arrows,
                // possibly from several stacks.
                for (int i = 1; i <= amount; i++) {
                    p.getInventory().removeItem(arrow);
                }
                p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 5, (float) power / 3);
                return true;
            } else if (p.getInventory().containsAtLeast(explosiveArrow, amount)) {
                new FireArrow(p, power, amount, spread, true, true);
                for (int i = 1; i <= amount; i++) {
                    p.getInventory().removeItem(explosiveArrow);
                }
                p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 5, (float) power / 3);
                return true;
            }
            return false;
        } else {
            if (p.getInventory().containsAtLeast(advancedArrow, amount)) {
                new FireArrow(p, power, amount, spread, false, false);
                for (int i = 1; i <= amount; i++) {
                    p.getInventory().removeItem(advancedArrow);
                }
                p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_IRON_DOOR, 5, (float) power / 3);
                return true;
            } else if (p.getInventory().containsAtLeast(explosiveArrow, amount)) {
                new FireArrow(p, power, amount, spread, true, false);
                for (int i = 1; i <= amount; i++) {
                    p.getInventory().removeItem(explosiveArrow);
                }
                p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_IRON_DOOR, 5, (float) power / 3);
                return true;
            }
            return false;
        }
    }
}
