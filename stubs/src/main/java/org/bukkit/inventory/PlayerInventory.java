// Stand-in for the Bukkit API's PlayerInventory: 36 slots, null where empty.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	/** Puts the stack in the first free slot; a full inventory takes nothing. */
	public void addItem(ItemStack item) {
		// Bukkit would top up partial stacks and return leftovers.
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				return;
			}
		}
	}

	/** The first slot holding a stack equal to item, or -1. */
	public int first(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) return i;
		}
		return -1;
	}

	public void clear(int index) {
		slots[index] = null;
	}

	@Override
	public String toString() {
		return Arrays.stream(slots).filter(Objects::nonNull).toList().toString();
	}
}
