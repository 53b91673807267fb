/*
 * Turns named ender chest placements into pasted schematic structures and lets players interact
 * with placed structures to pick them up or start a hack. Placement reads the schematic name from
 * the held item's display name, checks that the file sits directly in the Schematics folder, then
 * pastes it. Interaction looks up the clicked location in StructurePlacer's shared maps, which
 * hold the schematic file name and the owner's name per location.
 */
package me.Math0424.Withered.Structures;

import java.io.File;
import java.io.IOException;

import me.Math0424.Withered.Handlers.ItemHandler;
import me.Math0424.Withered.Inventory.InventoryHandler;
import me.Math0424.Withered.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StructureListener {

	InventoryHandler ih = new InventoryHandler();

	/**
	 * Starts the hack countdown.
	 */
	public void startTimers() {
		new SteadyStructure();
	}

	private static boolean isInSchematicFolder(File schem) {
		try {
			// Only the canonical parent of this path is kept, giving the canonical Schematics
			// directory to compare against.
			File folder = new File(Main.getPlugin().getDataFolder(), "Schematics/x.schem").getCanonicalFile()
					.getParentFile();
			File parent = schem.getCanonicalFile().getParentFile();
			// Comparing canonical parents rejects names that resolve to a subfolder or escape the
			// folder, such as "../x".
			return folder != null && folder.equals(parent);
		} catch (IOException ex) {
			return false;
		}
	}

	public void blockPlaceEvent(BlockPlaceEvent e) {
		Block b = e.getBlock();
		if (b.getType() == Material.ENDER_CHEST
				&& e.getPlayer().getInventory().getItemInMainHand().hasItemMeta()) {

			ItemMeta meta = e.getPlayer().getInventory().getItemInMainHand().getItemMeta();
			String name = meta.getDisplayName();
			// The display name carries the schematic after " : ", e.g. "Bunker : house" loads
			// Schematics/house.schem. Names without the separator are ignored.
			String[] data = name.split(" : ");
			if (data.length < 2) {
				return;
			}

			SchematicUtil sc = new SchematicUtil();
			File schem = new File(Main.getPlugin().getDataFolder(), "Schematics/" + data[1] + ".schem");

			// The folder check runs before the existence check, so a file outside the folder is
			// never probed.
			if (!isInSchematicFolder(schem) || !schem.exists()) {
				return;
			}

			// A failed paste cancels the event, so the ender chest is not placed and the item
			// stays in hand.
			if (!sc.pasteSchematic(schem, e.getBlock().getLocation(), e.getPlayer(), 1)) {
				e.setCancelled(true);
				e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1, 1);
				e.getPlayer().sendMessage(ChatColor.RED + "This structure cannot fit here!");
			}
		}
	}

	public void destoryStucture(PlayerInteractEvent e) {

		SchematicUtil sc = new SchematicUtil();
		Location loc = e.getClickedBlock() == null ? null : e.getClickedBlock().getLocation();

		if (!StructurePlacer.structures.containsKey(loc)) {
			return;
		}

		// Anyone other than the recorded owner starts a StructureHack, and the interaction is
		// cancelled.
		if (!StructurePlacer.structureData.get(loc).equals(e.getPlayer().getName())) {

			new StructureHack(e.getPlayer(), loc);
			e.setCancelled(true);
			return;
		}

		File schem = new File(Main.getPlugin().getDataFolder(),
				("Schematics/" + (StructurePlacer.structures.get(loc))));
		// For "house.schem" this gives "house", the name the structure item is rebuilt from.
		String[] name = StructurePlacer.structures.get(loc).split("\\.schem");

		// The slot is checked before removal, so a full inventory leaves the structure in place.
		if (!InventoryHandler.hasAvaliableSlot(e.getPlayer(), ItemHandler.createStructure(name[0]))) {
			e.getPlayer().sendMessage(ChatColor.RED + "Your inventory is full!");
			e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.BLOCK_ANVIL_BREAK, 1, 1);
			return;
		}

		if (!sc.destorySchematic(schem, e.getClickedBlock().getLocation(), e.getPlayer())) {
			e.setCancelled(true);
		} else {
			e.getClickedBlock().setType(Material.AIR);
			e.getPlayer().getInventory().addItem(new ItemStack[] { ItemHandler.createStructure(name[0]) });
		}
	}
}
