/*
 * Checks the older per-mob effects. hitUntilTold keeps hitting with fresh mobs until the player is
 * sent a message or HITS hits pass. The first test checks each mob's effect, its ticks and its red
 * message. The second checks that players who already carry that effect, and a mob with no such
 * effect, get nothing.
 */
package me.fennenia.MonsterEffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The per-mob listeners, with the bundled config, in a world that has no MonsterEffectsListener section. */
class OldListenersTest extends PluginHarness {
	static final World ARENA = new World("arena");
	/**
	 * Caps the hits per player, so a mob that never answers ends the loop instead of running on.
	 */
	static final int HITS = 200;

	@BeforeEach
	void startWithBundledConfig() throws Exception {
		start(null);
	}

	Player hitUntilTold(Player player, Supplier<Entity> mob) {
		for (int i = 0; i < HITS && player.getMessages().isEmpty(); i++) hit(player, mob.get());
		return player;
	}

	int ticks(Player player, PotionEffectType type) {
		// get throws when the player has no effect of that type, which fails the test.
		return player.getActivePotionEffects().stream().filter(e -> e.getType() == type).findFirst().get().getDuration();
	}

	String told(String mob) {
		// The message the bundled config holds for the mob, in red, as the plugin is expected to
		// send it.
		return ChatColor.RED + plugin.getConfig().getString("config.Messages." + mob);
	}

	@Test
	void eachMobGivesItsEffectOnSomeHit() {
		Player zombie = hitUntilTold(new Player("z", ARENA), Zombie::new);
		// A zombie hit leaves health at 6 and gives 200 ticks of hunger.
		assertEquals(List.of(6.0, 200, told("Zombie")), List.of(zombie.getHealth(), ticks(zombie, PotionEffectType.HUNGER), zombie.getMessages().get(0)));
		Player enderman = hitUntilTold(new Player("e", ARENA), () -> new LivingEntity(EntityType.ENDERMAN));
		assertEquals(List.of(100, told("Enderman")), List.of(ticks(enderman, PotionEffectType.WITHER), enderman.getMessages().get(0)));
		Player magma = hitUntilTold(new Player("m", ARENA), () -> new MagmaCube(1));
		assertEquals(List.of(60, told("MagmaCube")), List.of(magma.getFireTicks(), magma.getMessages().get(0)));
		Player arrow = hitUntilTold(new Player("a", ARENA), () -> new Projectile(EntityType.ARROW, new LivingEntity(EntityType.SKELETON)));
		assertEquals(List.of(40, told("Skeleton")), List.of(ticks(arrow, PotionEffectType.BLINDNESS), arrow.getMessages().get(0)));
		Player slime = hitUntilTold(new Player("s", ARENA), () -> new Slime(1));
		// A slime gives two effects at once, slowness and mining fatigue, 200 ticks each.
		assertEquals(List.of(200, 200, told("Slime")), List.of(ticks(slime, PotionEffectType.SLOW), ticks(slime, PotionEffectType.SLOW_DIGGING), slime.getMessages().get(0)));
		Player spider = hitUntilTold(new Player("p", ARENA), () -> new LivingEntity(EntityType.SPIDER));
		assertEquals(List.of(160, told("Spider")), List.of(ticks(spider, PotionEffectType.CONFUSION), spider.getMessages().get(0)));
	}

	@Test
	void playersAlreadyAffectedAndOtherMobsAreLeftAlone() {
		Player weak = new Player("z", ARENA);
		weak.setHealth(6);
		Player burning = new Player("m", ARENA);
		burning.setFireTicks(5);
		// Players are paired by index with the mobs below, each already carrying what that mob
		// gives: health 6 for the zombie, fire for the magma cube, or a potion effect. The last
		// pair, with a cave spider, has nothing at all.
		List<Player> players = List.of(weak, with(PotionEffectType.WITHER), burning, with(PotionEffectType.BLINDNESS),
				with(PotionEffectType.SLOW), with(PotionEffectType.CONFUSION), new Player("c", ARENA));
		// This arrow has no shooter.
		List<Supplier<Entity>> mobs = List.of(Zombie::new, () -> new LivingEntity(EntityType.ENDERMAN), () -> new MagmaCube(1),
				() -> new Projectile(EntityType.ARROW, null), () -> new Slime(1), () -> new LivingEntity(EntityType.SPIDER),
				() -> new LivingEntity(EntityType.CAVE_SPIDER));
		for (int i = 0; i < players.size(); i++) {
			Player player = hitUntilTold(players.get(i), mobs.get(i));
			assertTrue(player.getMessages().isEmpty(), player.getMessages().toString());
			// The player keeps at most the one effect given beforehand, and health is unchanged.
			assertTrue(player.getActivePotionEffects().size() <= 1 && player.getHealth() == (player == weak ? 6 : 20));
		}
		assertEquals(5, burning.getFireTicks());
	}

	Player with(PotionEffectType type) {
		Player player = new Player(type.name(), ARENA);
		// The effect lasts one tick, but it never runs out here, since nothing counts ticks down.
		player.addPotionEffect(new PotionEffect(type, 1, 0));
		return player;
	}
}
