/*
 * Handles clicks in the shop inventory. Every click is cancelled, so nothing can be taken from the
 * inventory directly. A click on a configured slot buys a fresh copy of that item if the player
 * has enough money and the gun cap allows it. The slot indexes
 * InventoryConfigConverter.shopkeeperItems, the price comes from the item's lore, and the purchase
 * is resolved by display name before money is deducted and the copy is placed on the cursor.
 */
package me.Math0424.Withered.InventoryManager;

import me.Math0424.Withered.Armor.Armor;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Guns.Ammo;
import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.Guns.GunInventoryUtil;
import me.Math0424.Withered.LootCrates.LootItem;
import me.Math0424.Withered.Util.CurrencyUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ShopkeeperInventory {

    public void inventoryClickEvent(InventoryClickEvent e) {
        e.setCancelled(true);
        if (e.getInventory() != null) {

            int slot = e.getSlot();

            if (InventoryConfigConverter.shopkeeperItems.get(slot) != null) {
                ItemStack item = InventoryConfigConverter.shopkeeperItems.get(slot);
                int price = InventoryConfigConverter.getPrice(item);

                // The balance is truncated to an int before comparing, so 49.9 against a price of
                // 50 is refused.
                if (CurrencyUtil.getMoney((Player) e.getWhoClicked()).intValue() >= price) {
                    if (GunInventoryUtil.canTakeItem(item, (Player) e.getWhoClicked())) {
                        String name = item.getItemMeta().getDisplayName();
                        ItemStack purchase = null;
                        // Registries are tried in order: gun, ammo, grenade, armor, then loot
                        // item. The first match wins, and only ammo and loot items take the shop
                        // stack's amount.
                        if (Gun.getByName(name) != null) {
                            purchase = Gun.getByName(name).getItemStack().clone();
                        } else if (Ammo.getByName(name) != null) {
                            purchase = Ammo.getByName(name).getItemStack().clone();
                            purchase.setAmount(item.getAmount());
                        } else if (Grenade.getByName(name) != null) {
                            purchase = Grenade.getByName(name).getItemStack().clone();
                        } else if (Armor.getByName(name) != null) {
                            purchase = Armor.getByName(name).getItemStack().clone();
                        } else if (LootItem.getByName(name) != null) {
                            purchase = LootItem.getByName(name).getItemStack().clone();
                            purchase.setAmount(item.getAmount());
                        } else {
                            // An item matching no registry returns without charging anything.
                            return;
                        }
                        // Money is removed only after a purchase stack exists.
                        CurrencyUtil.removeMoney((Player) e.getWhoClicked(), price);
                        e.setCursor(purchase);
                    }
                }
            }
        }
    }
}
