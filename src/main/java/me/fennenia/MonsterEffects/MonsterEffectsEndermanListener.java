/*
 * Gives a player hit by a damager of type id 58 a level-one wither effect on a random quarter of
 * such hits, unless they already wither, and sends them the configured message in red. The
 * duration and the text are read from the config's Enderman keys on each hit that applies.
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

public class MonsterEffectsEndermanListener implements Listener {

	private MonsterEffects plugin;
	
	public MonsterEffectsEndermanListener(MonsterEffects plugin){
		this.plugin = plugin;
		// Registering here means constructing the listener is enough to start it receiving events.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onEndermanDamage(EntityDamageByEntityEvent event){
        Random random = new Random();
        // nextInt(4) yields 0 to 3, so matching 2 passes one roll in four.
        int randomNumber = random.nextInt(4);
		Entity entity  = event.getEntity();
		if (entity instanceof Player){
			Player player = (Player) entity;
			int typeId = event.getDamager().getType().getTypeId();
			if (randomNumber == 2){
				if (typeId == 58){
					boolean alreadyWithering = player.hasPotionEffect(PotionEffectType.WITHER);
					if (alreadyWithering == false){
						int time = plugin.getConfig().getInt("config.Time.Enderman");
						player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, time, 0));
						String mEnderman = plugin.getConfig().getString("config.Messages.Enderman");
						player.sendMessage(ChatColor.RED +mEnderman);
										}
				}
			}
		}
	}
}
