/*
 * Handles the monef admin command by editing the plugin's configuration, where each entry sits at
 * a dot-joined path of world, monster, effect and argument, with the parts lowercased. The
 * constructor only stores one call's data. command() picks a branch by argument count and then by
 * the first word, changes and saves the config, and reports back in chat to a player or, for any
 * other sender, to the plugin log. Requests it handles return true, refusals included, while
 * anything unmatched, or a sender without monef.admin, returns false.
 */
package me.fennenia.MonsterEffects;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MonsterEffectsCommands {

	private MonsterEffects plugin;
	private Command cmd;
	private String[] args;
	private CommandSender sender;
	/**
	 * Set only by command() when the sender is a player; every use of p sits behind the isPlayer
	 * check, so other senders never reach it while it is null.
	 */
	private Player p;
	private Logger log;
	
	/**
	 * Only stores its inputs, so nothing runs until command() is called; the logger comes from the
	 * plugin, so console replies carry its name.
	 */
	public MonsterEffectsCommands(MonsterEffects plugin, Command cmd, String[] args, CommandSender sender) {
		this.plugin = plugin;
		this.cmd = cmd;
		this.args = args;
		this.sender = sender;
		this.log = plugin.getLogger();
		this.p = null;
	}
	
	/**
	 * Casts the sender to Player first when it is one, then checks permission and name, then
	 * branches on args.length. One to six words each have their own block, and seven or more reach
	 * the message block. Path parts are lowercased, while replies echo the words as typed.
	 */
	public boolean command() {
		boolean isPlayer = false;
		if (sender instanceof Player) {
			isPlayer = true;
			p = (Player) sender;
		}
		// Both tests must pass, and the command name is compared ignoring case; failing either
		// returns false without touching the config.
		if (sender.hasPermission("monef.admin") && cmd.getName().equalsIgnoreCase("monef")) {

			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					// reloadConfig rereads config.yml from disk, so any in-memory change not yet
					// saved is dropped.
					plugin.reloadConfig();
					if (isPlayer == true) {
						p.sendMessage(ChatColor.LIGHT_PURPLE + "Config reloaded!");
						return true;
					} else {
						log.info("Config reloaded");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("reset")) {
					// The file is deleted first so that saveDefaultConfig, which leaves an
					// existing file alone, writes the bundled defaults again; they are then read
					// back so that memory holds them too.
					File f = new File(plugin.getDataFolder() + File.separator + "config.yml");
					f.delete();
					plugin.saveDefaultConfig();
					plugin.reloadConfig();
					if (isPlayer == true) {
						p.sendMessage(ChatColor.LIGHT_PURPLE + "Config reseted!");
						return true;
					} else {
						log.info("Config reseted");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("help")) {
					// Same text as page 1 of the two-word form.
					sender.sendMessage(ChatColor.GOLD + "---- MonsterEffects Help 1/3 ----");
					sender.sendMessage("/monef reload - Reload the config");
					sender.sendMessage("/monef reset - Reset the config to the default config");
					sender.sendMessage("/monef add <world> <monster> <effect> - Add an effect for a monster");
					sender.sendMessage("/monef add <world> <monster> <effect> <arg> <value> - Add an argument for a effect");
					sender.sendMessage(ChatColor.GOLD + "-------------------------------");
					return true;
				} else {
					return false;
				}
			} else if (args.length == 2) {
				// Lowercased for the del path only; the updates and help branches read args[1]
				// directly.
				String wld = args[1].toLowerCase();
				
				if (args[0].equalsIgnoreCase("updates")) {
					// Clearing then setting replaces any earlier value. parseBoolean gives true
					// only for "true" in any case, so any other word, such as "yes" or "on", sets
					// false.
					plugin.getConfig().set("show-updates", null);
					boolean upd = Boolean.parseBoolean(args[1].toLowerCase());
					plugin.getConfig().set("show-updates", upd);
					if (isPlayer == true) {
						if (upd == true) {
							p.sendMessage(ChatColor.LIGHT_PURPLE + "You are getting notified if an update is available!");
						} else {
							p.sendMessage(ChatColor.LIGHT_PURPLE + "You aren't getting notified anymore if an update is available!");
						}
						return true;
					} else {
						log.info("Set updates to " + args[1]);
						return true;
					}
					
				} else if (args[0].equalsIgnoreCase("help")) {
					// Pages are matched exactly; any other page, such as "4", leaves this branch
					// and ends at the final return false.
					if (args[1].contentEquals("1")) {
						sender.sendMessage(ChatColor.GOLD + "---- MonsterEffects Help 1/3 ----");
						sender.sendMessage("/monef reload - Reload the config");
						sender.sendMessage("/monef reset - Reset the config to the default config");
						sender.sendMessage("/monef add <world> <monster> <effect> - Add an effect for a monster");
						sender.sendMessage("/monef add <world> <monster> <effect> <arg> <value> - Add an argument for a effect");
						sender.sendMessage(ChatColor.GOLD + "-------------------------------");
						return true;
					} else if (args[1].contentEquals("2")) {
						sender.sendMessage(ChatColor.GOLD + "---- MonsterEffects Help 2/3 ----");
						sender.sendMessage("/monef add <world> <monster> chance <value> - Add the chance for a monster");
						sender.sendMessage("/monef del <world> <monster> <effect> - Delete an effect for a monster");
						sender.sendMessage("/monef del <world> <monster> <effect> <arg> - Delete an argument for a effect");
						sender.sendMessage("/monef del <world> <monster> chance - Delete the chance for a monster");
						sender.sendMessage(ChatColor.GOLD + "--------------------------------");
						return true;
					} else if (args[1].contentEquals("3")) {
						sender.sendMessage(ChatColor.GOLD + "---- MonsterEffects Help 3/3 ----");
						sender.sendMessage("/monef del <world> <monster> - Delete a monster");
						sender.sendMessage("/monef del <world> - Delete a world");
						sender.sendMessage(ChatColor.GOLD + "--------------------------------");
						return true;
					}
				} else if (args[0].equalsIgnoreCase("del")) {
					// isSet is true for any value at the key, whether a section or a plain value.
					if(plugin.getConfig().isSet(wld)) {
						// Setting a key to null removes it with everything beneath it, so all
						// monsters and effects of the world go too; saveConfig then writes the
						// change to config.yml.
						plugin.getConfig().set(wld, null);
						plugin.saveConfig();
						if (isPlayer == true) {
							p.sendMessage(ChatColor.LIGHT_PURPLE + "Deleted world " + args[1] + "!");
							return true;
						} else {
							log.info("Deleted world " + args[1] + "!");
							return true;
						}
					} else {
						if (isPlayer == true) {
							p.sendMessage(ChatColor.RED + "The world " + args[1] +" doesn't exist!");
							return true;
						} else {
							log.info("The world " + args[1] + " doesn't exist!");
							return true;
						}
					}
				} else {
					return false;
				}
			} else if (args.length == 3) {
				String wld = args[1].toLowerCase();
				String mon = args[2].toLowerCase();
				
				if (args[0].equalsIgnoreCase("del")) {
					// The path is world.monster, so /monef del World1 Zombie checks world1.zombie.
					if(plugin.getConfig().isSet(wld + "." + mon)) {
						plugin.getConfig().set(wld + "." + mon, null);
						plugin.saveConfig();
						if (isPlayer == true) {
							p.sendMessage(ChatColor.LIGHT_PURPLE + "Deleted monster " + args[2] + " in world " + args[1] + "!");
							return true;
						} else {
							log.info("Deleted monster " + args[2] + "!");
							return true;
						}
					} else {
						if (isPlayer == true) {
							p.sendMessage(ChatColor.RED + "The monster " + args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						} else {
							log.info("The monster " + args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						}
					}
				} else {
					return false;
				}
			} else if (args.length == 4) {
				String wld = args[1].toLowerCase();
				String mon = args[2].toLowerCase();
				String eff = args[3].toLowerCase();

				if (args[0].equalsIgnoreCase("add")) {
					// createSection builds any missing parent sections, so adding an effect is
					// what first creates a world and monster in the config, which the five-word
					// chance form requires.
					if (!plugin.getConfig().isSet(wld + "." + mon + "." + eff)) {
						plugin.getConfig().createSection(wld + "." + mon + "." + eff);
						plugin.saveConfig();
						if (isPlayer == true) {
							p.sendMessage(ChatColor.LIGHT_PURPLE + "Added " + args[3] + " effect for " + args[2] + " in world " + args[1] + "!");
							return true;
						} else {
							log.info("Added " + args[3] + " effect for " + args[2] + " in world " + args[1]);
							return true;
						}
					} else {
						// Adding an existing effect again leaves its arguments untouched and only
						// reports the clash.
						if (isPlayer == true) {
							p.sendMessage(ChatColor.RED + "The " + args[3] + " effect for " + args[2] + " in world " + args[1] + " already exists!");
							return true;
						} else {
							log.warning("The " + args[3] + " effect for " + args[2] + " in world " + args[1] + " already exists!");
							return true;
						}
					}
				} else if (args[0].equalsIgnoreCase("del")) {
					if (plugin.getConfig().isSet(wld + "." + mon + "." + eff)) {
						plugin.getConfig().set(wld + "." + mon + "." + eff, null);
						plugin.saveConfig();
						// chance is stored beside the effects under the monster, so the same
						// four-word path deletes it; only the reply differs.
						if (eff.contentEquals("chance")) {
							if (isPlayer == true) {
								p.sendMessage(ChatColor.LIGHT_PURPLE + "Deleted chance for " + args[2] + " in world " + args[1] + "!");
								return true;
							} else {
								log.info("Deleted chance for " + args[2] + " in world " + args[1]);
								return true;
							}
						} else {
							if (isPlayer == true) {
								p.sendMessage(ChatColor.LIGHT_PURPLE + "Deleted " + args[3] + " effect for " + args[2] + " in world " + args[1] + "!");
								return true;
							} else {
								log.info("Deleted " + args[3] + " effect for " + args[2] + " in world " + args[1]);
								return true;
							}
						}
					} else {
						if (eff.contentEquals("chance")) {
							if (isPlayer == true) {
								p.sendMessage(ChatColor.RED + "The chance for " + args[2] + " in world " + args[1] + " doesn't exists!");
								return true;
							} else {
								log.warning("The chance for " + args[2] + " in world " + args[1] + " doesn't exists!");
								return true;
							}
						} else {
							if (isPlayer == true) {
								p.sendMessage(ChatColor.RED + "The " + args[3] + " effect for " + args[2] + " in world " + args[1] + " doesn't exist!");
								return true;
							} else {
								log.warning("The " + args[3] + " effect for " + args[2] + " in world " + args[1] + " doesn't exist!");
								return true;
							}
							
						}
					}
					
				} else {
					return false;
				}
			} else if (args.length == 5) {
				String wld = args[1].toLowerCase();
				String mon = args[2].toLowerCase();
				String eff = args[3].toLowerCase();
				// Only add with chance as the fourth word is taken here; add with any other fourth
				// word is not del either, so it returns false.
				if (args[0].equalsIgnoreCase("add") && eff.contentEquals("chance")) {
					// The monster must already exist as a section, which the four-word add
					// creates.
					if (plugin.getConfig().isConfigurationSection(wld + "." + mon)) {
						if (!plugin.getConfig().isSet(wld + "." + mon + ".chance")) {
							// parseInt takes whole numbers only: "25" stores 25, while text such
							// as "25%" throws NumberFormatException out of command().
							int cha = Integer.parseInt(args[4]);
							plugin.getConfig().set(wld + "." + mon + ".chance", cha);
							plugin.saveConfig();
							if (isPlayer == true) {
								p.sendMessage(ChatColor.LIGHT_PURPLE + "Added chance for " + args[2] + " in world " + args[1] + "!");
								return true;
							} else {
								log.info("Added chance for " + args[2] + " in world " + args[1]);
								return true;
							}
						} else {
							// An existing chance is never overwritten; the four-word del form has
							// to remove it first.
							if (isPlayer == true) {
								p.sendMessage(ChatColor.RED + "The chance for " + args[2] + " in world " + args[1] + " already exists!");
								return true;
							} else {
								log.warning("The chance for " + args[2] + " in world " + args[1] + " already exists!");
								return true;
							}
						}
					} else {
						if (isPlayer == true) {
							p.sendMessage(ChatColor.RED + args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						} else {
							log.warning(args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						}
					}
				} else if (args[0].equalsIgnoreCase("del")) {
					// The fifth word names one argument under the effect; removing it leaves the
					// effect's other arguments in place.
					String arg = args[4].toLowerCase();
					if (plugin.getConfig().isSet(wld + "." + mon + "." + eff + "." + arg)) {
						plugin.getConfig().set(wld + "." + mon + "." + eff + "." + arg, null);
						plugin.saveConfig();
						if (isPlayer == true) {
							p.sendMessage(ChatColor.LIGHT_PURPLE + "Deleted " + args[4] + " for " + args[3] + " effect for " + args[2] + " in world " + args[1] + "!");
							return true;
						} else {
							log.info("Deleted " + args[4] + " for " + args[3] + " effect for " + args[2] + " in world " + args[1] + "!");
							return true;
						}
					} else {
						if (isPlayer == true) {
							p.sendMessage(ChatColor.RED + "The " + args[4] + " for " + args[3] + " effect for " + args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						} else {
							log.warning("The " + args[4] + " for " + args[3] + " effect for " + args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						}
					}
					
				} else {
					return false;
				}
			} else if (args.length == 6) {
				String wld = args[1].toLowerCase();
				String mon = args[2].toLowerCase();
				String eff = args[3].toLowerCase();
				String arg = args[4].toLowerCase();
				
				if (args[0].equalsIgnoreCase("add")) {
					// The effect must already exist as a section; its arguments are stored as keys
					// directly under it.
					if (plugin.getConfig().isConfigurationSection(wld + "." + mon + "." + eff)) {
						if (!plugin.getConfig().isSet(wld + "." + mon + "." + eff + "." + arg)) {
							// An argument named chance is refused while the monster already holds
							// a chance key; without one, it is stored like any other argument.
							if (arg.contentEquals("chance") && plugin.getConfig().isSet(wld + "." + mon + ".chance")) {
								if (isPlayer == true) {
									p.sendMessage(ChatColor.RED + "The chance for " + args[2] + " in world " + args[1] + " already exists!");
									return true;
								} else {
									log.warning("The chance for " + args[2] + " in world " + args[1] + " already exists!");
									return true;
								}
							} else {
								int argInt;
 								boolean argBool;
								// Any value holding a digit 1 to 9 is parsed as an int, so "20" is
								// stored as 20; "0" holds none of them and is stored as text, and
								// a mixed word such as "x5" throws NumberFormatException.
								if (args[5].contains("1") ||
										args[5].contains("2") ||
										args[5].contains("3") ||
										args[5].contains("4") ||
										args[5].contains("5") ||
										args[5].contains("6") ||
										args[5].contains("7") ||
										args[5].contains("8") ||
										args[5].contains("9")){
									argInt = Integer.parseInt(args[5]);
									// Each branch saves at once, so the file holds the value
									// before the reply is sent.
									plugin.getConfig().set(wld + "." + mon + "." + eff + "." + arg, argInt);
									plugin.saveConfig();
								} else if (args[5].contentEquals("true") || args[5].contentEquals("false")) {
									argBool = Boolean.parseBoolean(args[5]);
									plugin.getConfig().set(wld + "." + mon + "." + eff + "." + arg, argBool);
									plugin.saveConfig();
								} else {
									// Any other value is stored as the string typed, case kept.
									plugin.getConfig().set(wld + "." + mon + "." + eff + "." + arg, args[5]);
									plugin.saveConfig();
								}
								
								if (isPlayer == true) {
									p.sendMessage(ChatColor.LIGHT_PURPLE + "Added " + args[4] + " for " + args[3] + " effect for " + args[2] + " in world " + args[1] + "!");
									return true;
								} else {
									log.info("Added " + args[4] + " for " + args[3] + " effect for " + args[2] + " in world " + args[1] + "!");
									return true;
								}
							}							
						} else {
							// An existing argument is never overwritten; the five-word del form
							// has to remove it first.
							if (isPlayer == true) {
								p.sendMessage(ChatColor.RED + "The " + args[4] + " for " + args[3] + " effect for " + args[2] + " in world " + args[1] + " already exists!");
								return true;
							} else {
								log.warning("The " + args[4] + " for " + args[3] + " effect for " + args[2] + " in world " + args[1] + " already exists!");
								return true;
							}
						}
					} else {
						if (isPlayer == true) {
							p.sendMessage(ChatColor.RED + "The " + args[3] + " effect for " + args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						} else {
							log.warning("The " + args[3] + " effect for " + args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						}
					}
				} else {
					return false;
				}
			} else if (args.length >= 6) {
				String wld = args[1].toLowerCase();
				String mon = args[2].toLowerCase();
				String eff = args[3].toLowerCase();
				
				if (args[0].equalsIgnoreCase("add")) {
					if (plugin.getConfig().isConfigurationSection(wld + "." + mon + "." + eff)) {
						// The key is always message, whatever the fifth word says, and an existing
						// message is never overwritten.
						if (!plugin.getConfig().isSet(wld + "." + mon + "." + eff + ".message")) {
							String msg = "";
							// Each word gets a trailing space; for /monef add w zombie poison
							// message Hello there, args has 7 entries and the loop reads args[5]
							// and args[6], giving "Hello there " before the trim.
							for (int counter = 6; counter <= args.length; counter++) {
								String msgPart = args[counter - 1] + " ";
								if (msg != "") {
									msg = msg.concat(msgPart);
								} else {
									msg = msgPart;
								}
							}
							msg = msg.trim(); //Remove empty space, which has to be added in the loop for splitting
							plugin.getConfig().set(wld + "." + mon + "." + eff + ".message", msg);
							plugin.saveConfig();
							
							if (isPlayer == true) {
								p.sendMessage(ChatColor.LIGHT_PURPLE + "Added message for " + args[3] + " effect for " + args[2] + " in world " + args[1] + "!");
								return true;
							} else {
								log.info("Added message for " + args[3] + " effect for " + args[2] + " in world " + args[1] + "!");
								return true;
							}
						} else {
							if (isPlayer == true) {
								p.sendMessage(ChatColor.RED + "The message for " + args[3] + " effect for " + args[2] + " in world " + args[1] + " already exists!");
								return true;
							} else {
								log.warning("The message for " + args[3] + " effect for " + args[2] + " in world " + args[1] + " already exists!");
								return true;
							}
						}
					} else {
						if (isPlayer == true) {
							p.sendMessage(ChatColor.RED + "The " + args[3] + " effect for " + args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						} else {
							log.warning("The " + args[3] + " effect for " + args[2] + " in world " + args[1] + " doesn't exist!");
							return true;
						}
					}
				}
			}
			
		} else {
			return false;
		}
		// Reached by help with an unknown page and by seven or more words not starting with add.
		return false;
	}
}
