package net.minecraft.server.v1_14_R1;

/**
 * Stand-in for the Minecraft server (net.minecraft.server): a living entity's value of an
 * attribute. A maximum health below the entity's health lowers its health to it.
 */
public class AttributeInstance {

	private final EntityLiving entity;
	private final IAttribute attribute;

	public AttributeInstance(EntityLiving entity, IAttribute attribute) {
		this.entity = entity;
		this.attribute = attribute;
	}

	public void setValue(double value) {
		if (attribute == GenericAttributes.MAX_HEALTH && entity.getHealth() > value) {
			entity.setHealth((float) value);
		}
	}
}
