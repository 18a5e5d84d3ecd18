// Stand-in for the Bukkit API's ChatColor: the colours the plugin names, as Minecraft's formatting codes.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GOLD('6'), RED('c'), LIGHT_PURPLE('d'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
