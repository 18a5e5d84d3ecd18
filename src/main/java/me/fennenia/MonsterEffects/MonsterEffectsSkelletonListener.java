/*
 * Blinds a player hit by an arrow that a type-51 entity shot, for the configured Skeleton time,
 * and tells them with the configured message in red. The roll and type checks run on every damage
 * event to a player, and a player who is already blind gets neither a new effect nor a message.
 */
package me.fennenia.MonsterEffects;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Listens for player damage and, on 1 hit in 4 from a skeleton's arrow, may blind the player.
 */
public class MonsterEffectsSkelletonListener implements Listener {
	
	private MonsterEffects plugin;
	
	public MonsterEffectsSkelletonListener(MonsterEffects plugin){
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onSkeletonDamage(EntityDamageByEntityEvent event){
	    Random random = new Random();
        int randomNumber = random.nextInt(4);
		Entity entity  = event.getEntity();
		if (entity instanceof Player){
			Player player = (Player) entity;
			int typeId = event.getDamager().getType().getTypeId();
			if (randomNumber == 2){
				// Type id 10 is an arrow, and 51 the skeleton that must have shot it.
				if (typeId == 10 && ((Projectile) event.getDamager()).getShooter() != null && ((Projectile) event.getDamager()).getShooter().getType().getTypeId() == 51){
					boolean alreadyBlind = player.hasPotionEffect(PotionEffectType.BLINDNESS);
					if (alreadyBlind == false){
						int time = plugin.getConfig().getInt("config.Time.Skeleton");
						player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, time, 0));
						String mSkeleton = plugin.getConfig().getString("config.Messages.Skeleton");
						player.sendMessage(ChatColor.RED + mSkeleton);
										}
				}
			}
		}
	}
}
