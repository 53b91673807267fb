package me.Math0424.Withered.Chat;

/**
 * Who hears a player's chat: players nearby, the player's squad, or everyone in the worlds.
 */
public enum TalkType {
	NEARBY, SQUAD, GLOBAL
}
