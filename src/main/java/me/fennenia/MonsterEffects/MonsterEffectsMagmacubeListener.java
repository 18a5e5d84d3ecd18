/*
 * Sets a player on fire when a damager of type id 62 hits them, on one roll in four, if they are
 * not already burning, then sends the configured MagmaCube message in red.
 */
package me.fennenia.MonsterEffects;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class MonsterEffectsMagmacubeListener implements Listener {

	private MonsterEffects plugin;
	
	public MonsterEffectsMagmacubeListener(MonsterEffects plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onMCubeDamage(EntityDamageByEntityEvent event){
        Random random = new Random();
        int randomNumber = random.nextInt(4);
		Entity entity  = event.getEntity();
		if (entity instanceof Player){
			Player player = (Player) entity;
			int typeId = event.getDamager().getType().getTypeId();
			if (randomNumber == 2){
				if (typeId == 62){
					int burn = player.getFireTicks();
					// Fire ticks of zero or below mean the player is not burning, so an existing
					// burn is never extended or reset.
					if (burn <= 0){
						int time = plugin.getConfig().getInt("config.Time.MagmaCube");
						// The configured MagmaCube time is used directly as the tick count.
						player.setFireTicks(time);
						String mMCube = plugin.getConfig().getString("config.Messages.MagmaCube");
						player.sendMessage(ChatColor.RED + mMCube);
					}
				}
			}
		}
	}
}
