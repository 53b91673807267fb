/*
 * Rebuilds the loot tables from the "loot" string list in Config.lootData. Each entry is a set of
 * colon-separated fields, and the first field picks the kind of entry. Item entries go straight
 * into ALLLOOT, structures go into STRUCTURES, and bows, arrows and QualityArmory items go into
 * GEAR. Bows are also added to BOWS, and the two arrow kinds set their Variables fields. GEAR and
 * STRUCTURES are then appended to ALLLOOT.
 */
package me.Math0424.Withered.Handlers;

import java.util.List;
import java.util.logging.Level;

import me.Math0424.Withered.Bows.BowType;
import me.Math0424.Withered.Config;
import me.Math0424.Withered.Util.ChestItem;
import me.Math0424.Withered.Util.WeaponType;
import me.Math0424.Withered.Util.Write;
import me.Math0424.Withered.Variables;
import me.zombie_striker.qg.QualityArmory;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class LootHandler{

	public void loadLoot(){
		//clear loot 
		Variables.ALLLOOT.clear();
		Variables.GEAR.clear();
		Variables.STRUCTURES.clear();
		Variables.BOWS.clear();
		
		
		List<String> loot = Config.lootData.getStringList("loot");
		
		for(String s : loot){
			if (s != null){
				// Fields are read by position with no length check. A short entry or a bad number
				// throws, which ends the load with the tables partly filled. An unknown first
				// field is ignored.
				String[] part = s.split(":");
				String classification = part[0];
				
				
				if (classification.equals("item")){
					// For example, "item:STONE:4:1:10" adds a ChestItem for a STONE stack with the
					// values 4, 1 and 10.
					Variables.ALLLOOT.add(new ChestItem(new ItemStack(Material.getMaterial(part[1])), Integer.parseInt(part[2]), Integer.parseInt(part[3]), Integer.parseInt(part[4])));
					
				}else if (classification.equals("structure")){
					// The value 1 takes the place that item entries fill from part[2], so here
					// part[2] and part[3] supply the last two values.
					Variables.STRUCTURES.add(new ChestItem(ItemHandler.createStructure(part[1]),1, Integer.parseInt(part[2]), Integer.parseInt(part[3])));
					
				}else if (classification.equals("gear")){
					Variables.GEAR.add(new ChestItem(WeaponType.createWeapon(WeaponType.valueOf(part[1]), part[2], ChatColor.valueOf(part[3])), 1,Integer.parseInt(part[4]), Integer.parseInt(part[5])));
				
				}else if (classification.equals("bow")){
					// Bow layout is bow:name:COLOR, then a double, int, double, boolean, int and
					// int. The same ItemStack goes into both BOWS and GEAR.
					ItemStack item = ItemHandler.setColorName(Material.BOW, ChatColor.valueOf(part[2]), part[1]);
					Variables.BOWS.add(new BowType(item, Double.parseDouble(part[3]), Integer.parseInt(part[4]), Double.parseDouble(part[5]), Boolean.parseBoolean(part[6])));
					Variables.GEAR.add(new ChestItem(item, 1, Integer.parseInt(part[7]), Integer.parseInt(part[8])));
				
				}else if (classification.equals("arrow")){
					if(part[1].equals("ADVANCEDARROW")){
						Variables.ADVANCEDARROW = ItemHandler.specialArrow();
						Variables.GEAR.add(new ChestItem(ItemHandler.specialArrow(), Integer.parseInt(part[2]), Integer.parseInt(part[3]), Integer.parseInt(part[4])));
						
					}else if(part[1].equals("EXPLOSIVEARROW")){
						// The explosive arrow takes its count from part[2], its name and colour
						// from part[3] and part[4], and its last two values from part[5] and
						// part[6].
						ItemStack explosiveArrow = ItemHandler.setColorName(Material.SPECTRAL_ARROW, ChatColor.valueOf(part[4]), part[3]);
						Variables.EXPLOSIVEARROW = explosiveArrow;
						Variables.GEAR.add(new ChestItem(explosiveArrow, Integer.parseInt(part[2]), Integer.parseInt(part[5]), Integer.parseInt(part[6])));
					}
					
				}else if (classification.equals("qualityArmory")){
					if (part[1].equals("Gun")){
						// A lookup that returns null is reported to the console and the entry is
						// skipped, so the remaining entries still load.
						if (QualityArmory.getGunByName(part[2]) != null){
							//Add gun
							Variables.GEAR.add(new ChestItem(QualityArmory.getGunByName(part[2]).getItemStack(), Integer.parseInt(part[3]), Integer.parseInt(part[4]), Integer.parseInt(part[5])));
						}
						else{
							Write.toConsole(ChatColor.RED, "Gun name not found '" + part[2] + "'");
						}
						
						
					}else if (part[1].equals("Ammo")){
						if (QualityArmory.getAmmoByName(part[2]) != null){
							//Add ammo
							Variables.GEAR.add(new ChestItem(QualityArmory.getAmmoByName(part[2]).getItemStack(), Integer.parseInt(part[3]), Integer.parseInt(part[4]), Integer.parseInt(part[5])));
						}else{
							Write.toConsole(ChatColor.RED, "Ammo name not found '" + part[2] + "'");
						}
					
					}else if (part[1].equals("Attachment")){
						Bukkit.getLogger().log(Level.SEVERE, "[WITHERED] qualityArmory does not currently support Attachments");
				
					}else if (part[1].equals("Misc")){
						if (QualityArmory.getMiscByName(part[2]) != null) {
							//Add misc
							Variables.GEAR.add(new ChestItem(QualityArmory.getMiscByName(part[2]).getItemStack(), Integer.parseInt(part[3]), Integer.parseInt(part[4]), Integer.parseInt(part[5])));
						}else{
							Write.toConsole(ChatColor.RED, "Misc name not found '" + part[2] + "'");
						}
						
					}else if (part[1].equals("Armor")){
						if(QualityArmory.getArmorByName(part[2]) != null){
							//Add armor
							Variables.GEAR.add(new ChestItem(QualityArmory.getArmorByName(part[2]).getItemStack(), Integer.parseInt(part[3]), Integer.parseInt(part[4]), Integer.parseInt(part[5])));
						}else{
							Write.toConsole(ChatColor.RED, "Armor name not found '" + part[2] + "'");
						}
					}
					else{
						Write.toConsole(ChatColor.RED, "Name not found '" + part[1] + "'");
					}
				}
			}
		}
		// Gear and structures are added after every item entry, so ALLLOOT holds items first, then
		// gear, then structures.
		for (ChestItem gear : Variables.GEAR){
			Variables.ALLLOOT.add(gear);
		}
		for (ChestItem structure : Variables.STRUCTURES){
			Variables.ALLLOOT.add(structure);
		}
	}
}
