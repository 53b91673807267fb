/*
 * Builds the shopkeeper inventory from the inventory config when constructed. It first fills every
 * slot with a light gray glass pane, then parses each ShopKeeperInventory entry into a priced item
 * in its slot. Each placed item is also stored in the static shopkeeperItems map under its slot,
 * which is where the shop click handler looks items up. The price is written as the first lore
 * line so that getPrice can parse it back. Any exception during loading is logged, and the entries
 * after the failing one are not loaded.
 */
package me.Math0424.Withered.InventoryManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.Math0424.Withered.Armor.Armor;
import me.Math0424.Withered.Data.LoadFiles;
import me.Math0424.Withered.Grenades.Grenade;
import me.Math0424.Withered.Guns.Ammo;
import me.Math0424.Withered.Guns.Gun;
import me.Math0424.Withered.Lang;
import me.Math0424.Withered.LootCrates.LootItem;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryConfigConverter {

    Main main = Main.plugin;

    /**
     * Maps slot index to the displayed shop item, and is shared statically with
     * ShopkeeperInventory.
     */
    public static HashMap<Integer, ItemStack> shopkeeperItems = new HashMap<Integer, ItemStack>();


    @SuppressWarnings("deprecation")
    public InventoryConfigConverter() {
        try {
            // The size comes from ShopkeeperSize; if createInventory rejects it, the catch below
            // logs the error and no items are placed.
            main.shopKeeperInventory = Bukkit.createInventory(null, LoadFiles.inventoryConfig.getInt("ShopkeeperSize"), Lang.SHOPKEEPERNAME.toString());
            for (int i = 0; i < main.shopKeeperInventory.getSize(); i++) {
                main.shopKeeperInventory.setItem(i, new ItemStack(Material.LIGHT_GRAY_STAINED_GLASS_PANE));
            }
            ArrayList<String> itemList = (ArrayList<String>) LoadFiles.inventoryConfig.getList("ShopKeeperInventory");
            for (String s : itemList) {

                // Entries take the form slot::kind::name::price, and the kinds "item" and "ammo"
                // add a fifth ::amount field; for example, "10::ammo::X::50::32" puts 32 of ammo X
                // in slot 10 at price 50.
                String[] parts = s.split("::");
                // A non-numeric slot or price throws NumberFormatException, which ends loading
                // through the catch.
                int slot = Integer.valueOf(parts[0]);
                int price = Integer.valueOf(parts[3]);
                // Kinds are matched case-insensitively, and an unknown kind falls out of the
                // switch and is skipped.
                switch (parts[1].toLowerCase()) {
                    case "armor":
                        Armor ar = Armor.getByName(parts[2]);
                        createShopItem(ar.getItemStack(), price, slot);
                        continue;
                    case "item":
                        LootItem li = LootItem.getByName(parts[2]);
                        createShopItem(li.getItemStack(), price, slot, Integer.valueOf(parts[4]));
                        continue;
                    case "ammo":
                        Ammo ammo = Ammo.getByName(parts[2]);
                        createShopItem(ammo.getItemStack(), price, slot, Integer.valueOf(parts[4]));
                        continue;
                    case "gun":
                        Gun g = Gun.getByName(parts[2]);
                        createShopItem(g, price, slot);
                        continue;
                    case "grenade":
                        Grenade gr = Grenade.getByName(parts[2]);
                        createShopItem(gr.getItemStack(), price, slot);
                        continue;
                }
            }
        } catch (Exception e) {
            Logger.info(ChatColor.RED + "ERROR WHILE LOADING THE INVENTORY CONFIG, MAKE SURE THAT YOU ARE TYPING EVERYTHING CORRECTLY");
            e.printStackTrace();
        }
    }

    public void createShopItem(ItemStack item, int price, int slot) {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Arrays.asList(Lang.INVENTORYPRICE.toString() + price));
        item.setItemMeta(meta);
        shopkeeperItems.put(slot, item);
        main.shopKeeperInventory.setItem(slot, item);
    }

    public void createShopItem(Gun gun, int price, int slot) {
        ItemStack item = gun.getItemStack();
        ItemMeta meta = item.getItemMeta();
        // For guns, a second lore line names the ammo the gun uses, looked up by the gun's ammo
        // id.
        meta.setLore(Arrays.asList(Lang.INVENTORYPRICE.toString() + price, Lang.INVENTORYAMMO.toString() + Ammo.getById(gun.getAmmoId()).getName()));
        item.setItemMeta(meta);
        shopkeeperItems.put(slot, item);
        main.shopKeeperInventory.setItem(slot, item);
    }

    public void createShopItem(ItemStack item, int price, int slot, int amount) {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Arrays.asList(Lang.INVENTORYPRICE.toString() + price));
        item.setItemMeta(meta);
        // The stack amount set here is what the shop later copies onto purchased ammo and loot
        // items.
        item.setAmount(amount);
        shopkeeperItems.put(slot, item);
        main.shopKeeperInventory.setItem(slot, item);
    }

    public static int getPrice(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore();
        // Splitting on the price prefix turns a line of the prefix followed by "50" into an empty
        // string and "50", so parts[1] is the number.
        String[] parts = lore.get(0).split(Lang.INVENTORYPRICE.toString());
        return Integer.valueOf(parts[1]);
    }

}
