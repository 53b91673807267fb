/*
 * Holds the English text of each player message as an enum constant, and callers append it after a
 * ChatColor or join it with other parts. Many entries are fragments to be joined around a name.
 * For example, SQUADSENT, a player name and SQUADANINVITE give "Sent <player> an invite".
 */
package me.Math0424.Withered;

/**
 * The messages the plug-in sends; toString gives the text.
 */
public enum Lang {

	YOUCANNOTDOTHAT("You cannot do that here!"),
	UNKNOWNCOMMAND("Unknown command"),
	FULLINVENTORY("Your inventory is full!"),

	/**
	 * Labels for the stats display; STATSSHOWPLAYERDATA ends in a space for the player name that
	 * follows it.
	 */
	STATSSHOWPLAYERDATA("Stats of "),
	STATSKILLS("Kills"),
	STATSDEATHS("Deaths"),
	STATSHIGHESTKILLS("Highest kill streak"),
	STATSBULLETSFIRED("Bullets fired"),
	STATSGRENADESTHROWN("Grenades thrown"),
	STATSGAMEWON("Games won"),

	/**
	 * Squad texts that start with a space follow a name, and those that end with one precede it;
	 * e.g. SQUADSQUAD + name + SQUADDISBAND reads "Squad <name> has been disbanded".
	 */
	SQUADCREATED("You have created the squad "),
	SQUADCREATEDINFO("Invite players with /squad invite [player]"),
	SQUADINSQAUD("You are already in the squad "),
	SQUADSQUAD("Squad "),
	SQUADDISBAND(" has been disbanded"),
	SQUADOTHERHASLEFT(" has left the squad"),
	SQUADYOUHASLEFT("You have left the squad"),
	SQUADISNOTIN("You are not in a squad"),
	SQUADISNOTLEADER("Only the squad leader can do that"),
	SQUADYOUARELEADER("You are now the leader of "),
	SQUADXISNOWLEADER(" is now the squad leader"),
	SQAUDISFULL("The squad is full"),
	SQAUDINVALIDPLAYER("Invalid player"),
	SQUADINVITETOJOIN(" has invited you to join "),
	/**
	 * This is only wording; nothing in this constant sets how long an invite lasts.
	 */
	SQUADTIME(", the invite lasts 20 seconds"),
	SQUADJOINHOWTO("Type /squad accept to join"),
	SQUADSENT("Sent "),
	SQUADANINVITE(" an invite"),
	SQUADPLAYERPENDINGINVITE("That player already has a pending invite"),
	SQUADHASJOINED(" has joined the squad"),
	SQUADYOUHASJOINED("You have joined the squad "),
	SQUADNOINVITES("You have no pending invites"),
	SQUADINCLUDEMESSAGE("Please include a message"),
	SQUADPOSSIBLE("Possible commands:"),

	GUNCANNOTFIREWHILERELAOD("You cannot fire while reloading!"),
	DEPLOYABLEISEMP("This deployable is disabled by an EMP!"),
	DEPLOYABLEUNDERATTACK("This deployable is under attack!"),

	STRUCTUREPLEASEWAIT("Please wait until the structure is built"),
	STRUCTURECANNOTREMOVE("Someone is standing in the structure!"),
	STRUCTURECANNOTFIT("This structure cannot fit here!"),
	STRUCTUREINVENTORYFULL("Your inventory is full!"),
	HACKING("Hacking"),
	HACKINGHOLDSTILL("Hacking started, hold still for 15 seconds"),
	HACKINGSUCCESS("Hack complete, this structure is yours"),
	HACKINGFAILED("Hack failed!"),
	COMPASSPOINTTO("Points to the player with most souls"),
	COMPASSPOINTINGTO("Currently pointing to: "),

	VEHICLECOWNAME("Cow Truck"),
	VEHICLEWOLFATV("Wolf ATV"),
	VEHICLEPIGCAR("Pig Car"),
	SHOPKEEPER("Shopkeeper"),
	SHOPKEEPERNAME("Shop"),
	INVENTORYPRICE("Price: "),
	INVENTORYAMMO("Ammo: "),

	ENDDIAMOND("End Game Diamond"),
	ENDDIAMONDLORE1("Hold on to it to win the game"),
	ENDDIAMONDLORE2("Whoever kills its holder takes it"),
	/**
	 * End-game diamond texts; ENDDIAMONDPOINTINGTO and ENDDIAMONDKILLTHEM are joined around the
	 * holder's name.
	 */
	ENDDIAMONDHASDIAMOND(" has the end game diamond!"),
	ENDDIAMONDPOINTINGTO("Hunt down "),
	ENDDIAMONDKILLTHEM(", kill them to take it!"),
	ENDDIAMONDYOUHAVEDIAMOND("You have the end game diamond! Stay alive!"),
	ENDDIAMONDWORLDRESET("The world is being reset");

	/**
	 * Fixed at construction and returned unchanged by toString, so string concatenation gives the
	 * message text, not the constant's name.
	 */
	private final String text;

	Lang(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
