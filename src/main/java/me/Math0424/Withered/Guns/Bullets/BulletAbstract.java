/*
 * Holds the abstract base type for bullets fired from guns.
 */
package me.Math0424.Withered.Guns.Bullets;

import me.Math0424.Withered.Guns.Gun;

import org.bukkit.entity.Player;

public abstract class BulletAbstract {

    /**
     * Subclasses define firing; the caller supplies the shooter and gun.
     */
    public abstract void fire(Player shooter, Gun gun);

}
