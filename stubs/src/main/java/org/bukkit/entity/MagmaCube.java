// Stand-in for the Bukkit API's MagmaCube.
package org.bukkit.entity;

public class MagmaCube extends Slime {
	public MagmaCube(int size) {
		super(EntityType.MAGMA_CUBE, size);
	}
}
