/*
 * Maps each deployable kind to the class spawned for it. `deployStructure` creates that class
 * through its no-argument constructor and calls `deploy` with the owner, location and the
 * definition's range, health and name.
 */
package me.Math0424.Withered.Deployables;

import me.Math0424.Withered.Deployables.Types.DeployableAbstract;
import me.Math0424.Withered.Deployables.Types.HealDeployable;
import me.Math0424.Withered.Deployables.Types.PlayerShield;
import me.Math0424.Withered.Deployables.Types.ShieldDeployable;

import org.bukkit.Location;

public enum DeployableType {
    SHIELD(ShieldDeployable.class),
    PLAYER(PlayerShield.class),
    HEAL(HealDeployable.class);

    Class<? extends DeployableAbstract> clazz;

    DeployableType(Class<? extends DeployableAbstract> clazz) {
        this.clazz = clazz;
    }

    public void deployStructure(String player, Location loc, Deployable d) {
        try {
            // The class comes from `d`'s own type, not from the constant this method is called on.
            Class<? extends DeployableAbstract> deployable = d.getType().getClazz();
            deployable.newInstance().deploy(player, loc, d.getRange(), d.getHealth(), d.getName());
        } catch (Exception e) {
            // Any reflection or deploy failure is only printed, and nothing is placed.
            e.printStackTrace();
        }
    }

    public Class<? extends DeployableAbstract> getClazz() {
        return clazz;
    }

}
