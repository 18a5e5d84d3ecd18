// Stand-in for the Bukkit API's LivingEntity: health (20 of 20), potion effects and equipment.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private double health = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final EntityEquipment equipment = new EntityEquipment();

	public LivingEntity(EntityType type) {
		super(type);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	/**
	 * This stub returns a fixed 20 for every type, unlike Bukkit, where maximum health differs by
	 * entity.
	 */
	public double getMaxHealth() {
		return 20;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}
}
