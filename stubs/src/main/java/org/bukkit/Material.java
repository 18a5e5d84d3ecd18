// Stand-in for the Bukkit API's Material: AIR (an empty hand) and a few items to give and hold.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, COBBLESTONE, TORCH, APPLE, BREAD, ROTTEN_FLESH, ARROW, BOW, IRON_INGOT, GOLD_INGOT, DIAMOND,
	WOOD_SWORD, STONE_SWORD, IRON_SWORD, GOLD_SWORD, DIAMOND_SWORD
}
