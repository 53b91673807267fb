package me.Math0424.Withered.Chat;

import java.util.HashMap;

import me.Math0424.Withered.Main;
import me.Math0424.Withered.Scoreboard.ScoreboardHandler;
import me.Math0424.Withered.Util.InventoryUtil;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Chat modes: each player speaks NEARBY (players within 50 blocks), to their SQUAD or GLOBAL (every
 * player in the worlds); clicking the chat item of the inventory switches to the next mode.
 */
public class ChatManager {

	public static HashMap<Player, TalkType> speaking = new HashMap<>();

	public void playerChatEvent(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		TalkType type = speaking.get(p);
		e.getRecipients().clear();
		for (World w : Main.getPlugin().worlds) {
			for (Player other : w.getPlayers()) {
				if (type == TalkType.GLOBAL || (type == TalkType.SQUAD && ScoreboardHandler.getSquadMembers(p).contains(other))
						|| (type == TalkType.NEARBY && other.getWorld() == p.getWorld() && other.getLocation().distance(p.getLocation()) <= 50)) {
					e.getRecipients().add(other);
				}
			}
		}
		// A squadless player's squad chat reaches only themself.
		e.getRecipients().add(p);
		e.setFormat(ChatColor.GRAY + "[" + type + "] " + ChatColor.RESET + "<%1$s> %2$s");
	}

	public void inventoryClickEvent(InventoryClickEvent e) {
		if (e.getCurrentItem() != null && e.getCurrentItem().isSimilar(InventoryUtil.chatItem) && e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
			TalkType next = TalkType.values()[(speaking.getOrDefault(p, TalkType.NEARBY).ordinal() + 1) % TalkType.values().length];
			speaking.put(p, next);
			p.sendMessage(ChatColor.GREEN + "You are now speaking to " + next);
		}
	}
}
