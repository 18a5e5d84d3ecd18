// Stand-in for the Bukkit API's PotionEffectType: the types the plugin gives.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, CONFUSION, FAST_DIGGING, FIRE_RESISTANCE, HEALTH_BOOST, HUNGER, JUMP, NIGHT_VISION, POISON,
	REGENERATION, SLOW, SLOW_DIGGING, SPEED, WATER_BREATHING, WEAKNESS, WITHER
}
