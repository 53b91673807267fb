package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityPlayer;

import org.bukkit.Bukkit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

/** Stand-in for the Minecraft server (CraftBukkit): a connected player; what it is sent is printed. */
public class CraftPlayer extends CraftHumanEntity implements Player {

	private boolean op;
	private boolean online = true;
	private boolean sprinting;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public CraftPlayer(EntityPlayer entity) {
		super(entity);
	}

	@Override
	public EntityPlayer getHandle() {
		return (EntityPlayer) entity;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + getName() + "] " + message);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public boolean isSneaking() {
		return entity.isSneaking();
	}

	@Override
	public void setSneaking(boolean sneak) {
		entity.setSneaking(sneak);
	}

	@Override
	public boolean isSprinting() {
		return sprinting;
	}

	@Override
	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	/** Its client tells the server; here, whether a solid block is right under its feet. */
	@Override
	public boolean isOnGround() {
		return entity.collides(entity.locX, entity.locY - 0.05, entity.locZ);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	/** Drops the inventory but what listeners keep, and tells every player how this one died. */
	@Override
	public void died() {
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack item : getInventory()) {
			if (item != null) {
				drops.add(item);
			}
		}
		getInventory().clear();
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, 0, getName() + " died");
		Bukkit.getPluginManager().callEvent(event);
		for (ItemStack item : drops) {
			getWorld().dropItem(getLocation(), item);
		}
		if (event.getDeathMessage() != null) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				p.sendMessage(event.getDeathMessage());
			}
		}
	}

	/** A dead player comes back alive and still, with full health, where the PlayerRespawnEvent says. */
	public void respawn() {
		PlayerRespawnEvent event = new PlayerRespawnEvent(this, getWorld().getSpawnLocation());
		Bukkit.getPluginManager().callEvent(event);
		teleport(event.getRespawnLocation());
		setHealth(getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue());
		setFireTicks(0);
		setVelocity(new Vector());
		getHandle().killed = false;
	}

	/** Whether this player may hurt the other: not when its team holds both and forbids friendly fire. */
	public boolean canHurt(Player other) {
		Team team = scoreboard.getEntryTeam(getName());
		return team == null || team.allowFriendlyFire() || !team.hasEntry(other.getName());
	}

	@Override
	public void kickPlayer(String message) {
		Bukkit.getServer().print("[kick " + getName() + "] " + message);
		Bukkit.getServer().quit(this);
	}

	/** The stand-in has no client to send the pack to. */
	@Override
	public void setResourcePack(String url) {
	}

	@Override
	public int undiscoverRecipes(Collection<NamespacedKey> recipes) {
		return recipes.size();
	}

	@Override
	public void setAllowFlight(boolean flight) {
	}

	/** The compass shows on the player's screen, which the stand-in has not. */
	@Override
	public void setCompassTarget(Location location) {
	}

	@Override
	public String describe() {
		return super.describe() + " " + getName();
	}
}
