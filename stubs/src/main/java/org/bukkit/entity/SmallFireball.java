// Stand-in for the Bukkit API's SmallFireball.
package org.bukkit.entity;

public class SmallFireball extends Fireball {
	public SmallFireball(LivingEntity shooter) {
		super(EntityType.SMALL_FIREBALL, shooter);
	}
}
