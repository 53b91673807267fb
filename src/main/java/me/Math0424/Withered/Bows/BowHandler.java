/*
 * Handles a main-hand interact with one of five named bows. The display name chooses a launch
 * speed and an ammo routine. The routine takes ammo from the player's inventory and spawns
 * projectiles through ExplosiveArrow, NormalArrow or ShotBow; when it returns true, the bow takes
 * durability damage and a door sound plays. The two fields are item templates used to match and
 * remove ammo, and the off-hand branches also write explosiveArrow back into the off hand with an
 * adjusted amount. All work happens in the constructor, so each event gets a fresh handler and
 * fresh templates.
 */
package me.Math0424.Withered.Bows;

import me.Math0424.Withered.Handlers.ItemHandler;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class BowHandler {

	/**
	 * Template for explosive ammo, matched with isSimilar and containsAtLeast and passed to
	 * removeItem; the off-hand branches set its amount and place it in the off hand.
	 */
	ItemStack explosiveArrow = ItemHandler.setColorName(Material.SPECTRAL_ARROW, ChatColor.GOLD, "ExplosiveArrow"); 
	ItemStack tippedArrow = new ItemStack(Material.TIPPED_ARROW);
	
	public BowHandler(PlayerInteractEvent e) {
		// This must run before the bow dispatch below, since FireAdvancedArrow matches and removes
		// tippedArrow by its potion data: instant damage, upgraded (third argument true).
		PotionMeta tippedArrowMeta = (PotionMeta) tippedArrow.getItemMeta();
		tippedArrowMeta.setBasePotionData(new PotionData(PotionType.INSTANT_DAMAGE, false, true));
		tippedArrow.setItemMeta(tippedArrowMeta);
	
		Player p = e.getPlayer();
		World world = p.getWorld();
		// Only main-hand interacts are handled; an off-hand interact is neither cancelled nor
		// checked for durability.
		if (e.getHand() == EquipmentSlot.HAND) {
			ItemStack Bow = e.getItem();
			// Names are compared with their ChatColor prefix, so a bow with the same text in
			// another colour matches no branch and fires nothing.
			if (e.getItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "BasicBow")) {
				// Speed rises 2, 3, 4 across BasicBow, AdvancedBow and ProBow, and the sound pitch
				// rises with it; durability goes up by 1 only when ammo was found.
				if (FireArrow(p, 2)) {
					p.getItemInHand().setDurability((short) (Bow.getDurability() + 1));
					world.playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 5, (float) 1.6);
				}
			} else if (e.getItem().getItemMeta().getDisplayName().equals(ChatColor.BLUE + "AdvancedBow")) {
				if (FireArrow(p, 3)) {
					p.getItemInHand().setDurability((short) (Bow.getDurability() + 1));
					world.playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 5, (float) 1.8);
				}
			} else if (e.getItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_PURPLE + "ProBow")) {
				if (FireArrow(p, 4)) {
					p.getItemInHand().setDurability((short) (Bow.getDurability() + 1));
					world.playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 5, (float) 2);
				}
			} else if (e.getItem().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "EliteBow")) {
				// EliteBow fires at speed 5 and takes tipped arrows instead of plain arrows.
				if (FireAdvancedArrow(p, 5)) {
					p.getItemInHand().setDurability((short) (Bow.getDurability() + 1));
					world.playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_IRON_DOOR, 5, 1);
				}
			} else if (e.getItem().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "ShotBow")) {
				// Each shot spends five ammo and adds 3 durability; the 3 passed here does not set
				// projectile speed, because FireShotBow passes a fixed 4 to ShotBow.
				if (FireShotBow(p, 3)) {
					p.getItemInHand().setDurability((short) (Bow.getDurability() + 3));
					world.playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_BREAK_WOODEN_DOOR, 5, 1);
				}
			}
			// 385 is the break point: once Bow reports that durability or more, it is removed and
			// the event goes through; otherwise the event is cancelled. This runs for any
			// main-hand item, matched or not.
			if (Bow.getDurability() >= (385)) {
				p.getInventory().removeItem(Bow);
			} else {
				e.setCancelled(true);
			}
		}		
	}

	/**
	 * Ammo order is an explosive stack in the off hand, then plain arrows anywhere, then explosive
	 * arrows anywhere. Returns false when none is found, and the caller then leaves durability
	 * unchanged.
	 */
	private boolean FireArrow(Player p, int Speed) {
		
		ItemStack arrow = new ItemStack(Material.ARROW, 1);
		if (p.getInventory().getItemInOffHand().isSimilar(explosiveArrow)) {
			int Amount = p.getInventory().getItemInOffHand().getAmount();
			// The off-hand stack loses one by writing the template back with one less; for
			// example, 12 held becomes 11.
			explosiveArrow.setAmount(Amount -1);
			p.getInventory().setItemInOffHand(explosiveArrow);
			// Speed is passed as both speed and power, so a faster bow also gives a higher power
			// value on the arrow.
			new ExplosiveArrow(p, Speed, Speed);
			return true;
		} else if (p.getInventory().contains(Material.ARROW)) {
			p.getInventory().removeItem(arrow);
			new NormalArrow(p, Speed, true);
			return true;
		} else if (p.getInventory().containsAtLeast(explosiveArrow, 1)) {
			p.getInventory().removeItem(explosiveArrow);
			new ExplosiveArrow(p, Speed, Speed);
			return true;
		}
		return false;
	}
	
	/**
	 * Same order as FireArrow, except the middle choice is the upgraded instant-damage tipped
	 * arrow, fired through NormalArrow with Regular false.
	 */
	private boolean FireAdvancedArrow(Player p, int Speed) {
		if (p.getInventory().getItemInOffHand().isSimilar(explosiveArrow)) {
			int Amount = p.getInventory().getItemInOffHand().getAmount();
			explosiveArrow.setAmount(Amount -1);
			p.getInventory().setItemInOffHand(explosiveArrow);
			new ExplosiveArrow(p, Speed, Speed);
			return true;
		} else if (p.getInventory().containsAtLeast(tippedArrow, 1)) {
			p.getInventory().removeItem(tippedArrow);
			new NormalArrow(p, Speed, false);
			return true;
		} else if (p.getInventory().containsAtLeast(explosiveArrow, 1)) {
			p.getInventory().removeItem(explosiveArrow);
			new ExplosiveArrow(p, Speed, Speed);
			return true;
		}
		return false;
	}

	/**
	 * Needs five of a single ammo kind: an off-hand explosive stack of at least 5, else 5 plain
	 * arrows, else 5 explosive arrows. Each branch fires five projectiles at a fixed speed of 4,
	 * so Speed is not used.
	 */
	private boolean FireShotBow(Player p, int Speed) {
		
		ItemStack arrow = new ItemStack(Material.ARROW);
		
		if (p.getInventory().getItemInOffHand().isSimilar(explosiveArrow) && p.getInventory().getItemInOffHand().getAmount() >= 5) {
			int Amount = p.getInventory().getItemInOffHand().getAmount();
			// For example, 16 explosive arrows in the off hand leaves 11.
			explosiveArrow.setAmount(Amount -5);
			p.getInventory().setItemInOffHand(explosiveArrow);
			new ShotBow(p, 4, 5, false);
			return true;
		} else if (p.getInventory().containsAtLeast(new ItemStack(Material.ARROW), 5)) {
			// Five separate one-arrow removals, drawn from wherever arrows are found in the
			// inventory.
			for (int i = 1; i <= 5; i++) {
				p.getInventory().removeItem(arrow);
			}
			new ShotBow(p, 4, 5, true);
			return true;
		} else if (p.getInventory().containsAtLeast(explosiveArrow, 5)) {
			for (int i = 1; i <= 5; i++) {
				p.getInventory().removeItem(explosiveArrow);
			}
			new ShotBow(p, 4, 5, false);
			return true;
		}
		return false;
	}
	
}
