/*
 * Gives a player hit by a damager of type id 52 a level-one nausea effect on one roll in four,
 * unless they already have it, for the configured Spider time, and sends the configured message in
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

public class MonsterEffectsSpiderListener implements Listener {
	
	private MonsterEffects plugin;
	
	public MonsterEffectsSpiderListener(MonsterEffects plugin){
		this.plugin= plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onSpiderDamage(EntityDamageByEntityEvent event){
		Random random = new Random();
		// A fresh Random is made on each event and the roll is taken before any check, so every
		// damage event to any entity draws one.
		int randomNumber = random.nextInt(4);
		Entity entity = event.getEntity();
		if (entity instanceof Player){
			Player player = (Player) entity;
			int typeId = event.getDamager().getType().getTypeId();
			if (randomNumber == 2){
				if (typeId == 52){
					boolean alreadyNausea = player.hasPotionEffect(PotionEffectType.CONFUSION);
					if (alreadyNausea == false){
						int time = plugin.getConfig().getInt("config.Time.Spider");
						player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, time, 0));
						String mSpider = plugin.getConfig().getString("config.Messages.Spider");
						player.sendMessage(ChatColor.RED + mSpider);
									}
				}
			}
		}
	}
}
