package me.Math0424.Withered.Util;

import me.Math0424.Withered.DamageHandler.DamageExplainer;
import me.Math0424.Withered.DamageHandler.DamageUtil;
import me.Math0424.Withered.Data.PlayerData;
import me.Math0424.Withered.Data.SaveFiles;
import me.Math0424.Withered.Endgame.EndGame;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Stats, the death message and the end game diamond as players die and quit.
 */
public class GeneralListener {

	/** The diamond of a holder who leaves goes to another player. */
	public void playerQuitEvent(PlayerQuitEvent e) {
		if (e.getPlayer() == EndGame.holder) {
			EndGame.moveDiamondRandom(e.getPlayer());
		}
	}

	/**
	 * Counts the death, and the kill for the player who last hurt the victim with a weapon, whose
	 * way of killing makes the death message; the important items are not dropped, and the
	 * diamond passes to the killer (to another player when there is none).
	 */
	public void playerDeathEvent(PlayerDeathEvent e) {
		Player p = e.getEntity();
		PlayerData.getData(p.getName()).addDeath();
		Entity killer = DamageUtil.lastDamager.remove(p);
		DamageExplainer explainer = DamageUtil.lastExplainer.remove(p);
		if (killer instanceof Player && killer != p) {
			PlayerData.getData(killer.getName()).addKill();
			e.setDeathMessage(p.getName() + " " + explainer.getMessage() + " " + killer.getName());
		}
		SaveFiles.savePlayerData();
		for (ItemStack important : InventoryUtil.importantItems.values()) {
			e.getDrops().removeIf(drop -> WitheredUtil.isSimilarNameType(drop, important));
		}
		if (p == EndGame.holder) {
			e.getDrops().removeIf(drop -> drop.isSimilar(EndGame.diamond));
			if (killer instanceof Player && killer != p) {
				EndGame.moveDiamondToPlayer((Player) killer);
			} else {
				EndGame.moveDiamondRandom(p);
			}
		}
	}
}
