/*
 * On one roll in four, a player hit by a damager of type id 54 while above 6 health is cut to 6
 * and given level-one hunger for the configured Zombie time, then sent the configured message in
 * red.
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

public class MonsterEffectsZombieListener implements Listener{
	
	private MonsterEffects plugin;
	
	public MonsterEffectsZombieListener(MonsterEffects plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onZombieDamage(EntityDamageByEntityEvent event){
        Random random = new Random();
        int randomNumber = random.nextInt(4);
		Entity entity = event.getEntity();
		if (entity instanceof Player){
			Player player = (Player)entity;
			int typeId = event.getDamager().getType().getTypeId();
			if (randomNumber == 2){
				if (typeId == 54){
					double entityhealth = player.getHealth();
					// The cap only lowers health: at 20 the player drops to 6, while at 6 or below
					// nothing at all happens, not even the hunger or the message.
					if (entityhealth > 6){
						player.setHealth(6);
						int time = plugin.getConfig().getInt("config.Time.Zombie");
						player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, time, 0));
						String mZombie = plugin.getConfig().getString("config.Messages.Zombie");
						player.sendMessage(ChatColor.RED + mZombie);
					}
				}
			}
		}
	}
}
