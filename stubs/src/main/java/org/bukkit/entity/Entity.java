// Stand-in for the Bukkit API's Entity: its type and how long it burns.
package org.bukkit.entity;

public class Entity {
	private final EntityType type;
	private int fireTicks;

	public Entity(EntityType type) {
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}
}
