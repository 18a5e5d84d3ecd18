/*
 * Slows a player hit by a damager of type id 55, on one roll in four, with both level-one slowness
 * and mining fatigue for the configured Slime time, then sends the configured message in red.
 */
package me.fennenia.MonsterEffects;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MonsterEffectsSlimeListener implements Listener{

	private MonsterEffects plugin;
	
	public MonsterEffectsSlimeListener(MonsterEffects plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onSlimeDamage(EntityDamageByEntityEvent event){
		Random random = new Random();
		int randomNumber = random.nextInt(4);
		Entity entity=  event.getEntity();
		if (entity instanceof Player){
			Player player = (Player) entity;
			int typeId = event.getDamager().getType().getTypeId();
			if (randomNumber == 2){
				if (typeId == 55){
					// Only slowness is checked, so a player with mining fatigue alone still gets
					// both effects.
					boolean alreadySlow= player.hasPotionEffect(PotionEffectType.SLOW);
					if (alreadySlow == false){
						int time = plugin.getConfig().getInt("config.Time.Slime");
						player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, time, 0));
						// Both effects share the one time value read above, so they start and end
						// together.
						player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, time, 0));
						String mSlime = plugin.getConfig().getString("config.Messages.Slime");
						player.sendMessage(ChatColor.RED + mSlime);
					}
				}
			}
			
		}
	}
}
