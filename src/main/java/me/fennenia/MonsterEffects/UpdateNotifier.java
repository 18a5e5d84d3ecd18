/*
 * Tells players holding monef.admin about a newer release when they join. The constructor
 * registers the listener itself, and each such join runs a fresh feed check through the plugin's
 * updateChecker before printing the version and link.
 */
package me.fennenia.MonsterEffects;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateNotifier implements Listener {

	private MonsterEffects plugin;
	
	public UpdateNotifier(MonsterEffects plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		if (p.hasPermission("monef.admin")) {
			// getVersion and getLink are read only after updateAvailable has just filled them.
			if (plugin.updateChecker.updateAvailable()) {
				p.sendMessage(ChatColor.GOLD + "---- MonsterEffects Notifier ----");
				p.sendMessage(ChatColor.WHITE + "A new Version is available: " + plugin.updateChecker.getVersion());
				p.sendMessage(ChatColor.WHITE + "Download it here: " + plugin.updateChecker.getLink());
				p.sendMessage(ChatColor.GOLD + "------------------------------");
			}
		}
	}
}
