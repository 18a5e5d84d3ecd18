// Stand-in for the Minecraft server's console: starts the stand-in server with one plugin jar, then reads
// lines from standard input (see the README): plugin commands, join, as, give, hit and stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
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
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
	private static final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		System.setErr(System.out);
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
		if (args.length < 1) {
			System.out.println("Usage: java -jar bukkit-standin-1.0.jar <plugin jar> [feed rss file]");
			System.exit(2);
		}
		File jar = new File(args[0]).getAbsoluteFile();
		Server server = new Server(Paths.get(args.length > 1 ? args[1] : "stubs/files.rss"));
		Logger logger = Logger.getLogger("Server");
		CommandSender console = new CommandSender() {
			public boolean hasPermission(String permission) {
				return true;
			}

			public void sendMessage(String message) {
				logger.info(message);
			}
		};
		server.loadPlugin(jar, jar.getParentFile());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				switch (words[0]) {
				case "":
					break;
				case "join":
					Player joined = new Player(words[1], new World(words[2]), Arrays.copyOfRange(words, 3, words.length));
					players.put(words[1], joined);
					server.getPluginManager().callEvent(new PlayerJoinEvent(joined));
					break;
				case "as":
					server.dispatchCommand(player(words[1]), line.trim().split("\\s+", 3)[2]);
					break;
				case "give":
					// Unlike a real server's give, which drops what does not fit at the player's
					// feet, a full inventory here just loses the stack.
					player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()),
							words.length > 3 ? Integer.parseInt(words[3]) : 1));
					break;
				case "hit":
					Player hit = player(words[1]);
					// A fresh mob is built for each hit and dropped afterwards, whereas on a real
					// server the attacker stays in the world.
					Entity mob = mob(EntityType.valueOf(words[2].toUpperCase()), words.length > 3 ? words[3] : null);
					// Every hit deals a fixed 2 damage, whereas a real server works the damage out
					// from the attacker and the difficulty.
					server.getPluginManager().callEvent(new EntityDamageByEntityEvent(mob, hit, 2));
					System.out.println(hit.getName() + ": health " + hit.getHealth() + ", fire ticks " + hit.getFireTicks()
							+ ", effects " + hit.getActivePotionEffects() + ", inventory " + hit.getInventory());
					System.out.println(describe(mob));
					break;
				default:
					if (!server.dispatchCommand(console, line)) System.out.println("Unknown command: " + words[0]);
				}
			} catch (RuntimeException e) {
				System.out.println("Cannot do '" + line.trim() + "': " + e);
			}
		}
		server.stop();
		System.exit(0);
	}

	private static Player player(String name) {
		Player player = players.get(name);
		if (player == null) throw new IllegalArgumentException("no player " + name + " has joined");
		return player;
	}

	/** A new mob; extra is a size, "tamed", a shooter's type or a material held in hand, as the type takes. */
	private static Entity mob(EntityType type, String extra) {
		switch (type) {
		case SLIME:
			return new Slime(extra == null ? 1 : Integer.parseInt(extra));
		case MAGMA_CUBE:
			return new MagmaCube(extra == null ? 1 : Integer.parseInt(extra));
		case WOLF:
			return new Wolf("tamed".equals(extra));
		case ARROW:
		case WITHER_SKULL:
			return new Projectile(type, shooter(extra));
		case FIREBALL:
			return new Fireball(type, shooter(extra));
		case SMALL_FIREBALL:
			return new SmallFireball(shooter(extra));
		default:
			LivingEntity mob = type == EntityType.ZOMBIE ? new Zombie() : new LivingEntity(type);
			if (extra != null) mob.getEquipment().setItemInHand(new ItemStack(Material.valueOf(extra.toUpperCase())));
			return mob;
		}
	}

	private static LivingEntity shooter(String type) {
		return type == null ? null : (LivingEntity) mob(EntityType.valueOf(type.toUpperCase()), null);
	}

	private static String describe(Entity mob) {
		if (mob instanceof Projectile) {
			LivingEntity shooter = ((Projectile) mob).getShooter();
			return mob.getType() + ": shot by " + (shooter == null ? "nobody" : shooter.getType());
		}
		LivingEntity living = (LivingEntity) mob;
		return mob.getType() + ": health " + living.getHealth() + ", in hand " + living.getEquipment().getItemInHand()
				+ ", drop chance " + living.getEquipment().getItemInHandDropChance();
	}
}
