/*
 * Fills Variables.BREAKABLEBLOCKS from the breakableBlocks string list in Config.breakableData
 * when constructed. The entry allGlassMaterials, matched ignoring case, adds every material in
 * Bukkit's IMPERMEABLE tag plus fifteen stained glass panes. Any other entry is taken as a
 * Material constant name. Names that do not resolve are reported to the console in red and
 * skipped, so one bad entry does not stop the rest from loading.
 */
package me.Math0424.Withered.Util;

import me.Math0424.Withered.Config;
import me.Math0424.Withered.Variables;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Tag;

public class LoadBreakableBlocks {

	public LoadBreakableBlocks() {
		
		for (String s : Config.breakableData.getStringList("breakableBlocks")) {
			if (s.equalsIgnoreCase("allGlassMaterials")) {
				Variables.BREAKABLEBLOCKS.addAll(Tag.IMPERMEABLE.getValues());
				Variables.BREAKABLEBLOCKS.add(Material.BLUE_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.BROWN_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.CYAN_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.GRAY_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.GREEN_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.LIGHT_BLUE_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.LIGHT_GRAY_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.LIME_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.MAGENTA_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.ORANGE_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.PINK_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.PURPLE_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.RED_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.WHITE_STAINED_GLASS_PANE);
				Variables.BREAKABLEBLOCKS.add(Material.YELLOW_STAINED_GLASS_PANE);
			} else {
				// Material.valueOf is case-sensitive and throws on unknown names. For example,
				// 'STONE' is added, while 'stone' is reported and skipped.
				try {
					Variables.BREAKABLEBLOCKS.add(Material.valueOf(s));
				} catch (Exception e) {
					Write.toConsole(ChatColor.RED, "Invalid material '" + s + "'");
				}
			}
		}	
	}

}
