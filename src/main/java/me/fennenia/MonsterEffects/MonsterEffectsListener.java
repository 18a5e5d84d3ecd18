/*
 * Gives players configurable effects when something other than a player hurts them. Each hit draws
 * one roll, then reduces the attacker to a lowercase key. Projectiles are traced back to their
 * shooter, and slime size, a tamed wolf or a zombie's held item can narrow the key further. Every
 * effect found under "<world>.<key>" in the plugin config is then tested against that same roll.
 * The effects are potion effects, fire, extra damage, healing the attacker and moving one of the
 * player's stacks into the attacker's hand. The listener registers itself in its constructor, so
 * building it is the only call needed.
 */
package me.fennenia.MonsterEffects;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Slime;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MonsterEffectsListener implements Listener {
	/**
	 * Source of the config that every lookup in the handler reads, and of the server used to
	 * register the listener.
	 */
	private MonsterEffects plugin;
	public MonsterEffectsListener(MonsterEffects plugin) {
		this.plugin = plugin;
		// Registration happens here, so creating the listener is enough to start receiving damage
		// events.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
    public void onMobDamage(EntityDamageByEntityEvent event) {
		Random attack = new Random();
		// Produces one of the multiples of five from 5 to 100, e.g. nextInt giving 7 yields 7*5+5
		// = 40. An effect fires when this roll is at or below a configured percentage. So a
		// threshold of 25 matches 5, 10, 15, 20 and 25, which is 5 of the 20 values or 25%, and a
		// threshold of 100 always matches.
		int chance = (attack.nextInt(20) * 5) + 5;
		// A projectile fired by a player still passes here, because the damager is the projectile
		// rather than the player.
		if (event.getEntity() instanceof Player && !(event.getDamager() instanceof Player)) {
			Player p = (Player) event.getEntity();
			// Players holding this permission are skipped entirely.
			if (!p.hasPermission("monef.god")) {
			EntityType damagerType = event.getDamager().getType();
			World worldRaw = p.getWorld();
			// World key with underscores removed and lowercased, e.g. "world_nether" becomes
			// "worldnether"; all config paths start with it.
			String world = worldRaw.getName().replace("_", "").toLowerCase();
			// Damager key built the same way, e.g. MAGMA_CUBE becomes "magmacube" and PIG_ZOMBIE
			// becomes "pigzombie".
			String damager = damagerType.toString().replace("_", "").toLowerCase();
			int size = 0;
			String sizeString = "";
			// Cleared below for attackers that may not take items.
			boolean isValid = true;
			// An arrow from a non-player shooter is keyed by that shooter, e.g. a skeleton's arrow
			// becomes "skeleton". A player's arrow, or one whose shooter is not an entity, keeps
			// the key "arrow". The cast is safe because the key came from the damager's own type.
			if (damager.contentEquals("arrow")) {
				Projectile arrow = (Projectile) event.getDamager();
				Entity shooter = arrow.getShooter();
				if (!(shooter instanceof Player)) {
					if (shooter instanceof Entity) {
						damager = shooter.getType().toString().replace("_", "").toLowerCase();
					}
				}
			}
			// Same tracing as arrows, so a fireball from a ghast is looked up under "ghast".
			if (damager.contentEquals("fireball")) {
				Fireball fball = (Fireball) event.getDamager();
				Entity shooter = fball.getShooter();
				if (!(shooter instanceof Player)) {
					if (shooter instanceof Entity) {
						damager = shooter.getType().toString().replace("_", "").toLowerCase();
					}
				}
			}
			// Same tracing for small fireballs, e.g. from a blaze.
			if (damager.contentEquals("smallfireball")) {
				SmallFireball sfball = (SmallFireball) event.getDamager();
				Entity shooter = sfball.getShooter();
				if (!(shooter instanceof Player)) {
					if (shooter instanceof Entity) {
						damager = shooter.getType().toString().replace("_", "").toLowerCase();
					}
				}
			}
			// A wither skull is keyed as "wither" directly, without reading its shooter.
			if (damager.contentEquals("witherskull")) damager = "wither";
			// Computed after projectiles are traced to their shooter, so a skeleton's arrow, a
			// blaze's or ghast's fireball and a wither's skull are not valid for stealing.
			if (damager.contentEquals("skeleton") ||damager.contentEquals("pigzombie") || damager.contentEquals("blaze") || damager.contentEquals("ghast") || damager.contentEquals("wither")) isValid = false;
			// A size-specific section replaces the plain "slime" key only if it exists: size 2
			// looks for "slime_medium" and size 4 for "slime_big". For other sizes no size word is
			// added to the looked-up path.
			if (damager.contentEquals("slime")) {
				Slime sl = (Slime) event.getDamager();
				size = sl.getSize();
				if (size == 2) sizeString = "medium";
				if (size == 4) sizeString = "big";
				if (plugin.getConfig().isConfigurationSection(world + ".slime_" + sizeString)) damager = "slime_" + sizeString;
			}
			// Same size handling as slimes, using the "magmacube_medium" and "magmacube_big"
			// sections.
			if (damager.contentEquals("magmacube")) {
				MagmaCube mc = (MagmaCube) event.getDamager();
				size = mc.getSize();
				if (size == 2) sizeString = "medium";
				if (size == 4) sizeString = "big";
				if (plugin.getConfig().isConfigurationSection(world + ".magmacube_" + sizeString)) damager = "magmacube_" + sizeString;
			}
			// A tamed wolf uses "wolf_tamed" only when that section exists; otherwise tamed and
			// wild wolves share "wolf".
			if (damager.contentEquals("wolf")) {
				Wolf wo = (Wolf) event.getDamager();
				if (plugin.getConfig().isConfigurationSection(world + ".wolf_tamed")) {
					if (wo.isTamed()) {
						damager = "wolf_tamed";
					}
				}
			}
			if (damager.contentEquals("zombie")) {
				Zombie z = (Zombie) event.getDamager();				
				// Held item type as a key fragment, e.g. IRON_SWORD becomes "ironsword", giving
				// the key "zombie_ironsword" if that section exists. An empty hand keeps "zombie".
				String name = z.getEquipment().getItemInHand().getType().toString().replace("_", "").toLowerCase();
				if (!name.contentEquals("air") && plugin.getConfig().isConfigurationSection(world + ".zombie_" + name)) damager = "zombie_" + name;
			}
			// Every effect below needs an entry for the final damager key in this world.
			if (plugin.getConfig().isSet(world + "." + damager)) {
				// Blindness
				if (plugin.getConfig().isSet(world + "." + damager + ".blindness")) {
					// Fires if the roll is at or below either the damager's shared chance or the
					// effect's own chance, so the larger of the two decides. For example, a shared
					// 20, an effect chance of 50 and a roll of 40 fires the effect; a missing
					// chance reads as 0 and never matches. Because every effect uses the same
					// roll, an effect with a higher threshold always fires when a lower one does.
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".blindness.chance")) {
						// An effect the player already has is neither refreshed nor stacked.
						if (!p.hasPotionEffect(PotionEffectType.BLINDNESS)) {
							// Duration is configured in seconds and converted to ticks, e.g. 5
							// becomes 100 ticks. The amplifier is fixed at 0 for this effect.
							p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, plugin.getConfig().getInt(world + "." + damager + ".blindness.duration") * 20, 0));
							if (plugin.getConfig().isSet(world + "." + damager + ".blindness.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".blindness.message"));
							}
						}
					}
				}
				// Confusion
				if (plugin.getConfig().isSet(world + "." + damager + ".confusion")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".confusion.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.CONFUSION)) {
							// Same rules as blindness: seconds times 20, amplifier 0, skipped if
							// already present.
							p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, plugin.getConfig().getInt(world + "." + damager + ".confusion.duration") * 20, 0));
							if (plugin.getConfig().isSet(world + "." + damager + ".confusion.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".confusion.message"));
							}
						}
					}
				}
				// Hunger
				if (plugin.getConfig().isSet(world + "." + damager + ".hunger")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".hunger.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.HUNGER)) {
							int ampl = 0;
							// The optional amplifier defaults to 0, the lowest level; the same
							// pattern repeats for every effect that reads an amplifier.
							if (plugin.getConfig().isSet(world + "." + damager + ".hunger.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".hunger.amplifier");
							p.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, plugin.getConfig().getInt(world + "." + damager + ".hunger.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".hunger.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".hunger.message"));
							}
						}
					}
				}
				// Poison
				if (plugin.getConfig().isSet(world + "." + damager + ".poison")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".poison.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.POISON)) {
							int ampl = 0;
							if (plugin.getConfig().isSet(world + "." + damager + ".poison.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".poison.amplifier");
							// Poison follows the hunger pattern, with an optional amplifier and a
							// duration given in seconds.
							p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, plugin.getConfig().getInt(world + "." + damager + ".poison.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".poison.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".poison.message"));
							}
						}
					}
				}
				// Slow
				if (plugin.getConfig().isSet(world + "." + damager + ".slow")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".slow.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.SLOW)) {
							int ampl = 0;
							if (plugin.getConfig().isSet(world + "." + damager + ".slow.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".slow.amplifier");
							// Slowness, slow digging and weakness below all follow the same
							// optional-amplifier pattern.
							p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt(world + "." + damager + ".slow.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".slow.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".slow.message"));
							}
						}
					}
				}				
				// Slowdigging
				if (plugin.getConfig().isSet(world + "." + damager + ".slowdigging")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".slowdigging.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.SLOW_DIGGING)) {
							int ampl = 0;
							if (plugin.getConfig().isSet(world + "." + damager + ".slowdigging.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".slowdigging.amplifier");
							p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, plugin.getConfig().getInt(world + "." + damager + ".slowdigging.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".slowdigging.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".slowdigging.message"));
							}
						}
					}
				}
				// Weakness
				if (plugin.getConfig().isSet(world + "." + damager + ".weakness")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".weakness.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.WEAKNESS)) {
							int ampl = 0;
							if (plugin.getConfig().isSet(world + "." + damager + ".weakness.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".weakness.amplifier");
							p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, plugin.getConfig().getInt(world + "." + damager + ".weakness.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".weakness.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".weakness.message"));
							}
						}
					}
				}	
				// Burning
				if (plugin.getConfig().isSet(world + "." + damager + ".burn")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".burn.chance")) {
						// Fire is only set on a player who is not already burning, so an existing
						// burn keeps its remaining time.
						if (p.getFireTicks() <= 0) {
							p.setFireTicks(plugin.getConfig().getInt(world + "." + damager + ".burn.duration") * 20);
							if (plugin.getConfig().isSet(world + "." + damager + ".burn.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".burn.message"));
							}
						}
					}
				}
				// Critical Hit
				if (plugin.getConfig().isSet(world + "." + damager + ".criticalhit")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".criticalhit.chance")) {
						// The configured max is doubled, and the bound is inclusive, so a max of 3
						// gives extra damage from 0 to 6. A missing max gives nextInt(1), which is
						// always 0. The doubled max plus one must be positive for nextInt to
						// accept it.
						int critMax = (plugin.getConfig().getInt(world + "." + damager + ".criticalhit.max") * 2);
						Random critRandom = new Random();
						int cr = critRandom.nextInt(critMax +1);
						// Extra damage on top of the event's own damage; the message below is sent
						// even when the drawn amount is 0.
						p.damage(cr);
						if (plugin.getConfig().isSet(world + "." + damager + ".criticalhit.message")) {
							p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".criticalhit.message"));
						}
					}
				}
				// Life Steal
				if (plugin.getConfig().isConfigurationSection(world + "." + damager + ".lifesteal")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".lifesteal.chance")) {
						// For a projectile hit, the shooter whose section was chosen is healed.
						LivingEntity le = (LivingEntity) (event.getDamager() instanceof Projectile ? ((Projectile) event.getDamager()).getShooter() : event.getDamager());
						// The damage this event carries at the moment this listener runs.
						double dmg = event.getDamage();
						// Heals the damager by the damage dealt this hit, capped at its max
						// health.
						le.setHealth(Math.min(le.getHealth() + dmg, le.getMaxHealth()));
						if (plugin.getConfig().isSet(world + "." + damager + ".lifesteal.message")) {
							p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".lifesteal.message"));
						}
					}
				}
				// Item Steal
				if (plugin.getConfig().isSet(world + "." + damager + ".steal")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".steal.chance")) {
						// The chance test above still runs for excluded attackers, but no item
						// moves.
						if (isValid) {
							// The same entity that receives the item; no shooter tracing is done
							// here, unlike life steal.
							LivingEntity le = (LivingEntity) event.getDamager();
							ArrayList<ItemStack> items = new ArrayList<ItemStack>();
							// Only occupied slots are gathered, so the pick never lands on an
							// empty slot; with nothing held, nothing is stolen.
							for (int counter=0; counter < p.getInventory().getSize(); counter++) {
								if (p.getInventory().getItem(counter) != null) items.add(p.getInventory().getItem(counter));
							}
							if (!items.isEmpty()) {
								Random itemRandom = new Random();
								// Picks uniformly by stack, not by item count, so a full stack is
								// as likely as a single item.
								int ir = itemRandom.nextInt(items.size()); 
								ItemStack itemPlayer = items.get(ir);
								// Without override (a missing value reads as false) the steal only
								// happens when the damager's hand is empty. With override the
								// stack goes into the hand whatever the damager is holding.
								if (!plugin.getConfig().getBoolean(world + "." + damager + ".steal.override")) {
									String itemHand = le.getEquipment().getItemInHand().getType().toString().toLowerCase();
									if (itemHand.contentEquals("air")) {
										le.getEquipment().setItemInHand(itemPlayer);
										// Only one slot holding a stack equal to the chosen one is
										// emptied, so identical stacks in other slots stay.
										p.getInventory().clear(p.getInventory().first(itemPlayer));
										if (plugin.getConfig().isSet(world + "." + damager + ".steal.message")) {
											// Readable item name for the %item% placeholder, e.g.
											// DIAMOND_SWORD becomes "diamond sword".
											String itemString = itemPlayer.getType().name().toLowerCase().replace("_", " ");
											p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".steal.message").replace("%item%", itemString));
										}
										// Any value other than "never" or "always", or none,
										// falls back to 0.185.
										String dropchance = plugin.getConfig().getString(world + "." + damager + ".steal.drops");
										if ("never".equals(dropchance)) le.getEquipment().setItemInHandDropChance(0.0f);
										else if ("always".equals(dropchance)) le.getEquipment().setItemInHandDropChance(2.0f);
										else le.getEquipment().setItemInHandDropChance(0.185f);
									}
								} else {
									// Override branch: the damager's current hand item is replaced
									// by the stolen stack.
									le.getEquipment().setItemInHand(itemPlayer);
									p.getInventory().clear(p.getInventory().first(itemPlayer));
									if (plugin.getConfig().isSet(world + "." + damager + ".steal.message")) {
										String itemString = itemPlayer.getType().name().toLowerCase().replace("_", " ");
										p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".steal.message").replace("%item%", itemString));
									}
									// In this branch only "never", "always" and "default" change
									// the drop chance; any other value, or none, leaves the
									// damager's existing drop chance as it is.
									String dropChance = plugin.getConfig().getString(world + "." + damager + ".steal.drops");
									if ("never".equals(dropChance)) le.getEquipment().setItemInHandDropChance(0.0f);
									if ("always".equals(dropChance)) le.getEquipment().setItemInHandDropChance(2.0f);
									if ("default".equals(dropChance)) le.getEquipment().setItemInHandDropChance(0.185f);
								}
							}
						}
					}
				}
				// Fast Digging
				if (plugin.getConfig().isSet(world + "." + damager + ".fastdigging")) {
					// Fast digging and the effects after it use the same roll-and-threshold rule.
					// They are applied to the damaged player like the others.
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".fastdigging.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.FAST_DIGGING)) {
							int ampl = 0;
							if (plugin.getConfig().isSet(world + "." + damager + ".fastdigging.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".fastdigging.amplifier");
							p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, plugin.getConfig().getInt(world + "." + damager + ".fastdigging.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".fastdigging.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".fastdigging.message"));
							}
						}
					}
				}
				// Fire Resistance
				if (plugin.getConfig().isSet(world + "." + damager + ".fireresistance")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".fireresistance.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.FIRE_RESISTANCE)) {
							// Fixed amplifier 0, like blindness and confusion; only the duration
							// is read.
							p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, plugin.getConfig().getInt(world + "." + damager + ".fireresistance.duration") * 20, 0));
							if (plugin.getConfig().isSet(world + "." + damager + ".fireresistance.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".fireresistance.message"));
							}
						}
					}
				}
				// Health Boost
				if (plugin.getConfig().isSet(world + "." + damager + ".healthboost")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".healthboost.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.HEALTH_BOOST)) {
							int ampl = 0;
							if (plugin.getConfig().isSet(world + "." + damager + ".healthboost.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".healthboost.amplifier");
							// Health boost reads an optional amplifier like hunger.
							p.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, plugin.getConfig().getInt(world + "." + damager + ".healthboost.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".healthboost.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".healthboost.message"));
							}
						}
					}
				}
				// Jump Boost
				if (plugin.getConfig().isSet(world + "." + damager + ".jump")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".jump.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.JUMP)) {
							int ampl = 0;
							if (plugin.getConfig().isSet(world + "." + damager + ".jump.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".jump.amplifier");
							// Jump boost follows the optional-amplifier pattern.
							p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, plugin.getConfig().getInt(world + "." + damager + ".jump.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".jump.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".jump.message"));
							}
						}
					}
				}
				// Night Vision
				if (plugin.getConfig().isSet(world + "." + damager + ".nightvision")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".nightvision.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
							// Night vision has no amplifier setting; only duration and message are
							// read.
							p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, plugin.getConfig().getInt(world + "." + damager + ".nightvision.duration") * 20, 0));
							if (plugin.getConfig().isSet(world + "." + damager + ".nightvision.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".nightvision.message"));
							}
						}
					}
				}
				// Regeneration
				if (plugin.getConfig().isSet(world + "." + damager + ".regeneration")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".regeneration.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.REGENERATION)) {
							int ampl = 0;
							if (plugin.getConfig().isSet(world + "." + damager + ".regeneration.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".regeneration.amplifier");
							// Regeneration follows the optional-amplifier pattern, skipped if the
							// player already has it.
							p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, plugin.getConfig().getInt(world + "." + damager + ".regeneration.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".regeneration.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".regeneration.message"));
							}
						}
					}
				}
				// Speed
				if (plugin.getConfig().isSet(world + "." + damager + ".speed")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".speed.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.SPEED)) {
							int ampl = 0;
							if (plugin.getConfig().isSet(world + "." + damager + ".speed.amplifier")) ampl = plugin.getConfig().getInt(world + "." + damager + ".speed.amplifier");
							// Speed follows the optional-amplifier pattern.
							p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, plugin.getConfig().getInt(world + "." + damager + ".speed.duration") * 20, ampl));
							if (plugin.getConfig().isSet(world + "." + damager + ".speed.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".speed.message"));
							}
						}
					}
				}	
				// Water Breathing
				if (plugin.getConfig().isSet(world + "." + damager + ".waterbreathing")) {
					if (chance <= plugin.getConfig().getInt(world + "." + damager + ".chance") || chance <= plugin.getConfig().getInt(world + "." + damager + ".waterbreathing.chance")) {
						if (!p.hasPotionEffect(PotionEffectType.WATER_BREATHING)) {
							// Water breathing, like night vision, uses a fixed amplifier of 0; it
							// is the last effect checked on each hit.
							p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, plugin.getConfig().getInt(world + "." + damager + ".waterbreathing.duration") * 20, 0));
							if (plugin.getConfig().isSet(world + "." + damager + ".waterbreathing.message")) {
								p.sendMessage(ChatColor.DARK_AQUA + plugin.getConfig().getString(world + "." + damager + ".waterbreathing.message"));
							}
						}
					}
				}	
			}
		}
	  }
  }
}
