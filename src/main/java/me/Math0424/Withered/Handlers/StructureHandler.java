/*
 * Turns placed ender chests into pasted structures and lets their owners take them back as items.
 * placeStructure reads a schematic name from the held item's display name and pastes that file
 * from the plugin's Schematics folder at the placed block. destoryStucture looks up the clicked
 * location in Variables.STRUCTS and Variables.STRUCTSDATA to find the file and the owner, then
 * removes the structure and hands the item back. Both methods check the file with
 * isInSchematicsFolder before using it. playerMovedEvent ends any hack in progress by clearing the
 * player's entries in the shared HACKING and HACKINGLOC maps.
 */
package me.Math0424.Withered.Handlers;

import java.io.File;
import java.io.IOException;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Structures.SchematicUtil;
import me.Math0424.Withered.Structures.StructureHack;
import me.Math0424.Withered.Variables;
import me.Math0424.Withered.Lang;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StructureHandler {

	InventoryHandler ih = new InventoryHandler();
	
	public void placeStructure(BlockPlaceEvent e) {
		Block b = e.getBlock();
		if (b.getType() == Material.ENDER_CHEST) {
			if (e.getPlayer().getInventory().getItemInMainHand().hasItemMeta()) {
				ItemMeta meta = e.getPlayer().getInventory().getItemInMainHand().getItemMeta();
				String name = meta.getDisplayName();
				// The display name must contain " : " with the schematic name after it. For
				// example, "Structure : Bunker" gives data[1] "Bunker" and the file
				// Schematics/Bunker.schem. A name without the separator returns below and no
				// message is sent.
				String[] data = name.split(" : ");
				if (data.length < 2) {
					return;
				}
				SchematicUtil sc = new SchematicUtil();
				File schem = new File(Main.getPlugin().getDataFolder(), "Schematics" + File.separator + data[1] + ".schem");
				if (!isInSchematicsFolder(schem) || !schem.exists()) {
					return;
				}
				// A failed paste cancels the placement, so the ender chest is not left in the
				// world, and the player gets a sound and the cannot-fit message.
				if (!sc.pasteSchematic(schem, e.getBlock().getLocation(), e.getPlayer(), 1)) {
					e.setCancelled(true);
					e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1, 1);
					e.getPlayer().sendMessage(ChatColor.RED + Lang.STRUCTURECANNOTFIT.toString());
				}
			}
		}
	}

	public void destoryStucture(PlayerInteractEvent e) {
		SchematicUtil sc = new SchematicUtil();
		Location loc = e.getClickedBlock().getLocation();
		Block b;
		if (!Variables.STRUCTS.containsKey(loc)) {
			return;
		}
		// A player other than the recorded owner starts a StructureHack instead, and the click is
		// cancelled.
		if (!Variables.STRUCTSDATA.get(loc).equals(e.getPlayer().getName())) {
			new StructureHack(e.getPlayer(), loc);
			e.setCancelled(true);
			return;
		}
		File schem = new File(Main.getPlugin().getDataFolder(), "Schematics" + File.separator + Variables.STRUCTS.get(loc));
		if (!isInSchematicsFolder(schem)) {
			return;
		}
		// Stored values carry the .schem extension, so "Bunker.schem" yields name[0] "Bunker", the
		// same name the placed item was built from.
		String[] name = Variables.STRUCTS.get(loc).split("\\.schem");
		// Space is checked before the schematic is removed, so a full inventory leaves the
		// structure standing.
		if (!InventoryHandler.hasAvaliableSlot(e.getPlayer(), ItemHandler.createStructure(name[0])) ) {
			e.getPlayer().sendMessage(ChatColor.RED + Lang.STRUCTUREINVENTORYFULL.toString());
			e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
			return;
		}
		if (!sc.destorySchematic(schem, e.getClickedBlock().getLocation(), e.getPlayer())) {
			e.setCancelled(true);
		} else {
			b = e.getClickedBlock();
			b.setType(Material.AIR);
			e.getPlayer().getInventory().addItem(new ItemStack[]{ItemHandler.createStructure(name[0])});
		}

	}
	
	private static boolean isInSchematicsFolder(File schem) {
		try {
			// Canonicalising a dummy child "a" and taking its parent gives the canonical
			// Schematics folder. A name such as "../config" resolves to a parent outside that
			// folder and is rejected, and any IOException also counts as outside.
			File folder = new File(Main.getPlugin().getDataFolder(), "Schematics" + File.separator + "a").getCanonicalFile().getParentFile();
			File parent = schem.getCanonicalFile().getParentFile();
			return parent != null && parent.equals(folder);
		} catch (IOException ex) {
			return false;
		}
	}
	
	public void playerMovedEvent(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Any move event, including one where the player only turns their head, aborts the hack
		// and clears both hacking maps for that player.
		if (Variables.HACKING.containsKey(e.getPlayer())) {
			Variables.HACKING.remove(p);
			Variables.HACKINGLOC.remove(p);
			p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
			e.getPlayer().sendMessage(ChatColor.RED + "Hack Failed! you moved");
		}
	}
	
}
