package me.Math0424.Withered.Armor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * The effect of one worn armor piece for one move event, chosen by its material: a diamond
 * chestplate is a jetpack, diamond boots are speed boots.
 */
public class ArmorType {

	public ArmorType(Player p, Armor a, PlayerMoveEvent e) {
		if (a.getMaterial() == Material.DIAMOND_CHESTPLATE) {
			new JetPackHandler(e);
		} else if (a.getMaterial() == Material.DIAMOND_BOOTS) {
			new SpeedBootsHandler(e);
		}
	}

}
