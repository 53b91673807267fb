package me.Math0424.Withered.DamageHandler;

/**
 * How a player was hurt; the death message puts the victim before and the killer after the text.
 */
public enum DamageExplainer {

	SNOWBALL("was shot by"),
	HEADSHOT("was headshot by"),
	ROCKET("was blown up by a rocket from"),
	GUNGRENADE("was blown up by a grenade launcher of"),
	FLAME("was burnt by"),
	LAZER("was lasered by"),
	NUKE("was nuked by"),
	THROWABLEGRENADE("was blown up by a grenade from"),
	CLUSTERGRENADE("was blown up by a cluster grenade from"),
	SINGULARITYGRENADE("was torn apart by a singularity from"),
	IMPACTGRENADE("was blown up by an impact grenade from"),
	GAS("was gassed by"),
	SHIELD("was zapped by the shield of"),
	HITBYCAR("was run over by");

	private final String message;

	DamageExplainer(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
