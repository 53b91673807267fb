package me.Math0424.Withered.Deployables;

import java.util.ArrayList;

import me.Math0424.Withered.Deployables.Types.DeployableAbstract;
import me.Math0424.Withered.Util.WitheredUtil;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Places deployables from their items and picks them up again through their base.
 */
public class DeployableListeners implements Listener {

	/**
	 * The placed deployables, saved to deployableData.yml whenever one is added or removed.
	 */
	public static ArrayList<DeployableAbstract> deployables = new ArrayList<>();

	public static ArrayList<DeployableAbstract> getDeployables() {
		return deployables;
	}

	/**
	 * A right click on a block with a deployable item uses one and deploys its type on top of the
	 * block.
	 */
	@EventHandler
	public void playerInteractEvent(PlayerInteractEvent e) {
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getHand() == EquipmentSlot.HAND) {
			for (Deployable d : Deployable.getDeployables()) {
				if (WitheredUtil.isSimilarNameType(e.getItem(), d.getItemStack())) {
					e.setCancelled(true);
					Location loc = e.getClickedBlock().getLocation().add(0.5, 1, 0.5);
					e.getPlayer().getInventory().removeItem(d.getItemStack());
					loc.getWorld().playSound(loc, d.getSound(), d.getVolume(), d.getPitch());
					d.getType().deployStructure(e.getPlayer().getName(), loc, d);
					return;
				}
			}
		}
	}

	/**
	 * A player right-clicking the base of a deployable picks it up.
	 */
	@EventHandler
	public void playerInteractAtEntityEvent(PlayerInteractAtEntityEvent e) {
		for (DeployableAbstract d : deployables) {
			if (e.getRightClicked().getUniqueId().toString().equals(d.getBaseUuid())) {
				e.setCancelled(true);
				d.unDeploy(e.getPlayer());
				return;
			}
		}
	}

}
