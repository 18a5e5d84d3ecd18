// Stand-in for the Bukkit API's Projectile: an arrow, fireball or wither skull and the mob that shot it.
package org.bukkit.entity;

public class Projectile extends Entity {
	private final LivingEntity shooter;

	public Projectile(EntityType type, LivingEntity shooter) {
		super(type);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}
}
