/*
 * Pastes a schematic file into the world around a directional anchor block and later removes it
 * again, keeping the shared structure registries in Variables and the saved structure file in
 * step. Both methods read the same NBT layout (Width, Height, Length, BlockData, Palette,
 * Metadata) and map each schematic cell to a world position with the same formulas driven by the
 * anchor's facing, so removal visits the cells a paste filled. Pasting checks every target first,
 * registers the structure, then places one block per timer tick while the anchor location sits in
 * Variables.PASTING. Removal refuses to run during that window.
 */
package me.Math0424.Withered.Structures;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Main;
import me.Math0424.Withered.Util.DropCrateCheck;
import me.Math0424.Withered.Variables;
import me.Math0424.Withered.Lang;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_13_R2.NBTCompressedStreamTools;
import net.minecraft.server.v1_13_R2.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SchematicUtil {
	/**
	 * Plugin instance captured when the object is built; it owns the timer task scheduled by the
	 * paste.
	 */
	Main main = Main.plugin;

	/**
	 * Returns true once every cell passed its checks and the placement task is scheduled, not when
	 * all blocks are placed. Returns false with nothing changed when a non-air cell fails
	 * DropCrateCheck.CheckLocation, lands on a block outside replaceList, or reading fails. time
	 * is the tick gap between two placements, so 200 blocks at time 2 take about 400 ticks.
	 */
	@SuppressWarnings("deprecation")
	public boolean pasteSchematic(File schematic, Location loc, Player paster, int time) {
		try {
			FileInputStream file = new FileInputStream(schematic);
			NBTTagCompound nbt = NBTCompressedStreamTools.a(file);
			short width = nbt.getShort("Width");
			short height = nbt.getShort("Height");
			short length = nbt.getShort("Length");
			byte[] blockDatas = nbt.getByteArray("BlockData");
			NBTTagCompound palette = nbt.getCompound("Palette");
			NBTTagCompound metadata = nbt.getCompound("Metadata");
			// Metadata values are collected in the order getKeys yields them; the first and third
			// are used below as the x and z offsets in every facing formula.
			List<Integer> meta = new ArrayList<Integer>();
			metadata.getKeys().forEach(rawState -> {
				meta.add(metadata.getInt(rawState));
			});
			// Palette keys are block-state strings and values are the ids stored in BlockData, so
			// this map turns a cell's id back into BlockData.
			Map<Integer, BlockData> blocks = new HashMap<Integer, BlockData>();
			palette.getKeys().forEach(rawState -> {
				int id = palette.getInt(rawState);
				BlockData blockData = Bukkit.createBlockData(rawState);
				blocks.put(id, blockData);
			});
			file.close();
			// The block at loc must be Directional, or the cast throws and the catch reports an
			// error and returns false. Its facing sets the orientation of the whole structure.
			Directional anchor = ((Directional) loc.getBlock().getState().getBlockData());
			List<Integer> indexes = new ArrayList<Integer>();
			List<Location> locations = new ArrayList<Location>();
			List<Integer> otherIndexes = new ArrayList<Integer>();
			List<Location> otherlocations = new ArrayList<Location>();
			// Only these materials may be overwritten; a target holding anything else refuses the
			// paste, and the timer task checks again before each placement.
			List<Material> replaceList = Arrays.asList(Material.TALL_GRASS, Material.AIR, Material.ROSE_BUSH, Material.SUNFLOWER, Material.DEAD_BUSH, Material.CACTUS, Material.GRASS,
					Material.FERN, Material.LARGE_FERN, Material.DANDELION, Material.POPPY);
			// Connecting blocks whose cells are queued apart and placed after all other blocks.
			List<Material> waitlist = Arrays.asList(Material.OAK_FENCE, Material.COBBLESTONE_WALL, Material.IRON_BARS);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					for (int z = 0; z < length; z++) {
						// Cells are stored x fastest, then z, then y: with width 4 and length 3,
						// cell x=1, y=2, z=1 sits at 2*12 + 1*4 + 1 = 29.
						int index = y * width * length + z * width + x;
						Location location = null;
						// Each branch mirrors or rotates x and z around loc. Facing NORTH with
						// width 5 and both offsets 0 sends x=0 to loc.X+4 and x=4 to loc.X, while
						// z adds straight on. A facing other than these four leaves location null.
						if (anchor.getFacing() == BlockFace.NORTH) {
							location = new Location(loc.getWorld(), -x - 1 + width + meta.get(0) + loc.getX(), y + loc.getY(), z + meta.get(2) + loc.getZ());
						} else if (anchor.getFacing() == BlockFace.SOUTH) {
							location = new Location(loc.getWorld(), x + 1 - (width + meta.get(0)) + loc.getX(), y + loc.getY(), -z - meta.get(2) + loc.getZ());
						} else if (anchor.getFacing() == BlockFace.EAST) {
							location = new Location(loc.getWorld(), -z - meta.get(2) + loc.getX(), y + loc.getY(), -x - 1 + (width + meta.get(0)) + loc.getZ());
						} else if (anchor.getFacing() == BlockFace.WEST) {
							location = new Location(loc.getWorld(), z + meta.get(2) + loc.getX(), y + loc.getY(), x + 1 - (width + meta.get(0)) + loc.getZ());
						}

						BlockData data = blocks.get((int) blockDatas[index]);
						Material material = data.getMaterial();
						// Air cells are neither checked nor placed, so whatever stands where the
						// schematic is empty is kept.
						if (material == Material.AIR) {
							continue;
						}
						// Any failing cell aborts the whole paste before a single block changes.
						if (DropCrateCheck.CheckLocation(location) == false) {
							return false;
						} else {
							if (waitlist.contains(material) && replaceList.contains(location.getBlock().getType())) {
								otherIndexes.add(index);
								otherlocations.add(location);
							} else {
								if (replaceList.contains(location.getBlock().getType())) {
									indexes.add(index);
									locations.add(location);
								} else {
									return false;
								}
							}
						}
					}
				}
			}
			// Appending the queued connecting blocks keeps indexes and locations aligned position
			// by position, with these last in placement order.
			for (Integer index : otherIndexes) {
				indexes.add(index);
			}
			otherIndexes.clear();
			for (Location location : otherlocations) {
				locations.add(location);
			}
			otherlocations.clear();

			// The structure is registered under its anchor with the file name and the paster's
			// name, and saved, before any block is placed.
			Variables.STRUCTS.put(loc, schematic.getName());
			Variables.STRUCTSDATA.put(loc, paster.getName());
			SaveFiles.saveStructures();
			new BukkitRunnable() {
				// Position in locations and indexes of the next block to place.
				int current = 0;

				@Override
				public void run() {
					if (current == 0) {
						// Marks the anchor busy on the first tick so destorySchematic refuses
						// until the last block is done.
						Variables.PASTING.add(loc);
					}
					Block block = locations.get(current).getBlock();
					// A block that became non-replaceable since the checks is skipped, but current
					// still advances.
					if (replaceList.contains(block.getType())) {
						BlockData data = blocks.get((int) blockDatas[indexes.get(current)]);
						block.setType(data.getMaterial());
						if (!data.toString().contains("bars") || data.toString().contains("fence")) {
							block.setBlockData(data);
						}
						// For these block kinds the facing copied from the schematic is turned to
						// match the anchor, reading the data just set on the block.
						if (data.toString().contains("stairs") || data.toString().contains("ladder") || data.toString().contains("torch") || data.toString().contains("chest")) {
							Directional facing = ((Directional) block.getState().getBlockData());
							// NORTH swaps east and west, matching the mirrored x above; SOUTH
							// swaps north and south; EAST maps north, south, east, west to east,
							// west, north, south; WEST maps them to west, east, south, north.
							if (anchor.getFacing() == BlockFace.NORTH) {
								if (facing.getFacing() == BlockFace.NORTH) {
									facing.setFacing(BlockFace.NORTH);
								} else if (facing.getFacing() == BlockFace.SOUTH) {
									facing.setFacing(BlockFace.SOUTH);
								} else if (facing.getFacing() == BlockFace.EAST) {
									facing.setFacing(BlockFace.WEST);
								} else if (facing.getFacing() == BlockFace.WEST) {
									facing.setFacing(BlockFace.EAST);
								}
							} else if (anchor.getFacing() == BlockFace.SOUTH) {
								if (facing.getFacing() == BlockFace.NORTH) {
									facing.setFacing(BlockFace.SOUTH);
								} else if (facing.getFacing() == BlockFace.SOUTH) {
									facing.setFacing(BlockFace.NORTH);
								} else if (facing.getFacing() == BlockFace.EAST) {
									facing.setFacing(BlockFace.EAST);
								} else if (facing.getFacing() == BlockFace.WEST) {
									facing.setFacing(BlockFace.WEST);
								}
							} else if (anchor.getFacing() == BlockFace.EAST) {
								if (facing.getFacing() == BlockFace.NORTH) {
									facing.setFacing(BlockFace.EAST);
								} else if (facing.getFacing() == BlockFace.SOUTH) {
									facing.setFacing(BlockFace.WEST);
								} else if (facing.getFacing() == BlockFace.EAST) {
									facing.setFacing(BlockFace.NORTH);
								} else if (facing.getFacing() == BlockFace.WEST) {
									facing.setFacing(BlockFace.SOUTH);
								}
							} else if (anchor.getFacing() == BlockFace.WEST) {
								if (facing.getFacing() == BlockFace.NORTH) {
									facing.setFacing(BlockFace.WEST);
								} else if (facing.getFacing() == BlockFace.SOUTH) {
									facing.setFacing(BlockFace.EAST);
								} else if (facing.getFacing() == BlockFace.EAST) {
									facing.setFacing(BlockFace.SOUTH);
								} else if (facing.getFacing() == BlockFace.WEST) {
									facing.setFacing(BlockFace.NORTH);
								}
							}
							block.setBlockData(facing);
						}
						// Forces the state update with physics, then plays the block's step-sound
						// effect at its spot.
						block.getState().update(true, true);
						block.getLocation().getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, block.getType());
					}
					current++;
					// Stops after the last entry and frees the anchor from PASTING.
					if (current >= locations.size() || current >= indexes.size()) {
						cancel();
						current = 0;
						Variables.PASTING.remove(loc);
					}
				}
			}.runTaskTimer(main, 0, time);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			paster.sendMessage(ChatColor.RED + "ERROR WHILE LOADING SCHEMATIC!");
			return false;
		}
	}

	/**
	 * Removes a structure pasted from the same file at loc. Returns false with nothing changed
	 * while a paste at loc still runs, when a player stands near any cell, or when reading fails;
	 * otherwise clears the blocks, unregisters loc and saves.
	 */
	@SuppressWarnings("deprecation")
	public boolean destorySchematic(File schematic, Location loc, Player player) {
		try {
			if (Variables.PASTING.contains(loc)) {
				player.sendMessage(ChatColor.GREEN + Lang.STRUCTUREPLEASEWAIT.toString());
				return false;
			} else {
				FileInputStream file = new FileInputStream(schematic);
				NBTTagCompound nbt = NBTCompressedStreamTools.a(file);
				short width = nbt.getShort("Width");
				short height = nbt.getShort("Height");
				short length = nbt.getShort("Length");
				byte[] blockDatas = nbt.getByteArray("BlockData");
				NBTTagCompound palette = nbt.getCompound("Palette");
				NBTTagCompound metadata = nbt.getCompound("Metadata");
				List<Integer> meta = new ArrayList<Integer>();
				metadata.getKeys().forEach(rawState -> {
					meta.add(metadata.getInt(rawState));
				});
				Map<Integer, BlockData> blocks = new HashMap<Integer, BlockData>();
				palette.getKeys().forEach(rawState -> {
					int id = palette.getInt(rawState);
					BlockData blockData = Bukkit.createBlockData(rawState);
					blocks.put(id, blockData);
				});
				file.close();
				// The anchor is read again, so it must face as it did at paste time for the same
				// cells to be found.
				Directional anchor = ((Directional) loc.getBlock().getState().getBlockData());
				List<Location> locations = new ArrayList<Location>();
				// Loop order differs from pasting, but the index formula and facing mapping match,
				// so the same cells are visited; on NORTH, width - -meta.get(0) equals width +
				// meta.get(0).
				for (int x = 0; x < width; x++) {
					for (int y = 0; y < height; y++) {
						for (int z = 0; z < length; z++) {
							int index = y * width * length + z * width + x;
							Location location = null;
							if (anchor.getFacing() == BlockFace.NORTH) {
								location = new Location(loc.getWorld(), -x - 1 + width - -meta.get(0) + loc.getX(), y + loc.getY(), z + meta.get(2) + loc.getZ());
							} else if (anchor.getFacing() == BlockFace.SOUTH) {
								location = new Location(loc.getWorld(), x + 1 - (width + meta.get(0)) + loc.getX(), y + loc.getY(), -z - meta.get(2) + loc.getZ());
							} else if (anchor.getFacing() == BlockFace.EAST) {
								location = new Location(loc.getWorld(), -z - meta.get(2) + loc.getX(), y + loc.getY(), -x - 1 + (width + meta.get(0)) + loc.getZ());
							} else if (anchor.getFacing() == BlockFace.WEST) {
								location = new Location(loc.getWorld(), z + meta.get(2) + loc.getX(), y + loc.getY(), x + 1 - (width + meta.get(0)) + loc.getZ());
							}
							BlockData data = blocks.get((int) blockDatas[index]);
							Material material = data.getMaterial();
							// This runs for every cell, air included, before anything is removed,
							// so one player within 0.2 of any cell cancels the whole removal.
							for (Entity entity : location.getWorld().getNearbyEntities(location, 0.2, 0.2, 0.2)) {
								if (entity instanceof Player) {
									player.sendMessage(ChatColor.RED + Lang.STRUCTURECANNOTREMOVE.toString());
									return false;
								}
							}
							// Ender chests in the footprint stay, as do cells the schematic leaves
							// empty.
							if (material == Material.AIR || location.getBlock().getType() == Material.ENDER_CHEST) {
								continue;
							} else {
								locations.add(location);
							}
						}
					}
				}
				// All blocks are cleared in this one pass with no timer. counter runs 1 to 5 and
				// resets, so the effect plays on blocks 1, 6, 11 and so on.
				int counter = 0;
				for (Location pos : locations) {
					counter++;
					if (counter == 1) {
						pos.getWorld().playEffect(pos, Effect.STEP_SOUND, pos.getBlock().getType());
					} else if (counter == 5) {
						counter = 0;
					}
					pos.getBlock().setType(Material.AIR);
				}
				// Unregistering and saving happen only after every block is cleared.
				Variables.STRUCTS.remove(loc);
				Variables.STRUCTSDATA.remove(loc);
				SaveFiles.saveStructures();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			player.sendMessage(ChatColor.RED + "ERROR WHILE DESTORYING SCHEMATIC!");
			return false;
		}
	}
}
