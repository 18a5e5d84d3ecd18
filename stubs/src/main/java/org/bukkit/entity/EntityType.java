// Stand-in for the Bukkit API's EntityType: the types the plugin meets, with Minecraft's numeric ids.
package org.bukkit.entity;

public enum EntityType {
	ARROW(10), FIREBALL(12), SMALL_FIREBALL(13), WITHER_SKULL(19), SKELETON(51), SPIDER(52), ZOMBIE(54), SLIME(55),
	GHAST(56), PIG_ZOMBIE(57), ENDERMAN(58), CAVE_SPIDER(59), BLAZE(61), MAGMA_CUBE(62), WITHER(64), WOLF(95), PLAYER(-1);

	private final int typeId;

	EntityType(int typeId) {
		this.typeId = typeId;
	}

	public int getTypeId() {
		return typeId;
	}
}
