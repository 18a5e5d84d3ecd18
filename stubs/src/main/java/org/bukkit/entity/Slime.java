// Stand-in for the Bukkit API's Slime: a mob of some size.
package org.bukkit.entity;

public class Slime extends LivingEntity {
	private final int size;

	public Slime(int size) {
		this(EntityType.SLIME, size);
	}

	protected Slime(EntityType type, int size) {
		super(type);
		this.size = size;
	}

	public int getSize() {
		return size;
	}
}
