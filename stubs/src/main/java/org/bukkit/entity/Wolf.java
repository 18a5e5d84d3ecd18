// Stand-in for the Bukkit API's Wolf: wild or tamed.
package org.bukkit.entity;

public class Wolf extends LivingEntity {
	private final boolean tamed;

	public Wolf(boolean tamed) {
		super(EntityType.WOLF);
		this.tamed = tamed;
	}

	public boolean isTamed() {
		return tamed;
	}
}
