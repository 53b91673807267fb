/*
 * Turns a main-hand right click with an item matching a registered grenade into a throw. The event
 * is cancelled, a spawn location refuses it with a message, and otherwise one grenade item is
 * removed before its type fires it.
 */
package me.Math0424.Withered.Grenades;

import me.Math0424.Withered.Lang;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class GrenadeListener {

	/**
	 * A right click in the main hand with a grenade item throws one of them.
	 */
	public void playerInteractEvent(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The HAND check ignores the off-hand copy of the event, so one click throws only once.
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getHand() == EquipmentSlot.HAND) {
			for (Grenade g : Grenade.getGrenades()) {
				if (WitheredUtil.isSimilarNameType(p.getItemInHand(), g.getItemStack())) {
					e.setCancelled(true);
					if (WitheredUtil.isInSpawn(p.getLocation())) {
						p.sendMessage(ChatColor.RED + Lang.YOUCANNOTDOTHAT.toString());
						return;
					}
					p.getInventory().removeItem(g.getItemStack());
					g.getGrenadeType().fire(p, g);
					return;
				}
			}
		}
	}

}
