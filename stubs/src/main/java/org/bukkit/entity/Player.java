// Stand-in for the Bukkit API's Player: a named player in a world, with the permissions it was given, a
// 36-slot inventory, and the messages it was sent (also printed as "[name] message").
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final World world;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();

	public Player(String name, World world, String... permissions) {
		super(EntityType.PLAYER);
		this.name = name;
		this.world = world;
		this.permissions = Set.of(permissions);
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the given names count; Bukkit also grants op and default permissions.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
