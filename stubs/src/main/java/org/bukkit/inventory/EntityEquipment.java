// Stand-in for the Bukkit API's EntityEquipment: the item a mob holds (AIR when none) and the chance it
// drops it on death.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private float itemInHandDropChance = 0.085f;

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	public float getItemInHandDropChance() {
		return itemInHandDropChance;
	}

	public void setItemInHandDropChance(float chance) {
		itemInHandDropChance = chance;
	}
}
