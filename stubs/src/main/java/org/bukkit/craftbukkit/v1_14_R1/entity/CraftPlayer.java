package org.bukkit.craftbukkit.v1_14_R1.entity;

import net.minecraft.server.v1_14_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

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
	public Scoreboard getScoreboard() {
		return scoreboard;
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

	@Override
	public String describe() {
		return super.describe() + " " + getName();
	}
}
