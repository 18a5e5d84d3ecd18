/*
 * Hits players with mobs under one config and checks what each kind of section does: potion
 * effects with their ticks, amplifier and message, the cases that give nothing, how the section
 * key follows the damager, stealing the held stack, life steal, critical hits and burning. Every
 * hit goes through hit, which fires a damage event of 2 from the mob onto the player, and every
 * section here sets chance 100.
 */
package me.fennenia.MonsterEffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobHitTest extends PluginHarness {
	/**
	 * slime_big, wolf_tamed and zombie_ironsword are variant sections read in place of the plain
	 * slime, wolf and zombie ones. blaze sets its chance once for the whole mob rather than per
	 * effect.
	 */
	static final String CONFIG = String.join("\n", "show-updates: false", "world:",
			"  blaze: {chance: 100, poison: {duration: 5, amplifier: 1, message: Poisoned!}}",
			"  skeleton: {speed: {chance: 100}, lifesteal: {chance: 100}, steal: {chance: 100}}",
			"  enderman: {steal: {chance: 100, override: true}, jump: {chance: 100}}",
			"  slime: {weakness: {chance: 100}}", "  slime_big: {poison: {chance: 100}}",
			"  wolf: {weakness: {chance: 100}}", "  wolf_tamed: {poison: {chance: 100}}",
			"  zombie: {weakness: {chance: 100}}", "  zombie_ironsword: {poison: {chance: 100}}",
			"  cavespider: {steal: {chance: 100, drops: never, message: You lost your %item%!}}",
			"  spider: {steal: {chance: 100}}",
			"  pigzombie: {criticalhit: {chance: 100, max: 1}, lifesteal: {chance: 100}}",
			"  wither: {burn: {chance: 100, duration: 3}}", "");

	Player alice;

	@BeforeEach
	void startWithConfig() throws Exception {
		start(CONFIG);
		alice = new Player("alice", WORLD);
	}

	@Test
	void aConfiguredHitGivesItsEffect() {
		hit(alice, new LivingEntity(EntityType.BLAZE));
		PotionEffect poison = alice.getActivePotionEffects().iterator().next();
		// duration 5 gives 100 ticks (5 seconds at 20 ticks each), and the amplifier passes
		// through as 1.
		assertEquals(List.of(PotionEffectType.POISON, 100, 1), List.of(poison.getType(), poison.getDuration(), poison.getAmplifier()));
		assertEquals(List.of(ChatColor.DARK_AQUA + "Poisoned!"), alice.getMessages());
	}

	@Test
	void godsPlayerHitsAndUnsetSectionsGiveNothing() {
		Player god = new Player("god", WORLD, "monef.god");
		Player elsewhere = new Player("eve", new World("other"));
		// monef.god keeps god unharmed, a player as damager gives nothing, ghast has no section,
		// and world other has no section at all.
		hit(god, new LivingEntity(EntityType.BLAZE));
		hit(alice, new Player("bob", WORLD));
		hit(alice, new LivingEntity(EntityType.GHAST));
		hit(elsewhere, new LivingEntity(EntityType.BLAZE));
		for (Player player : List.of(god, alice, elsewhere)) {
			assertTrue(player.getActivePotionEffects().isEmpty() && player.getMessages().isEmpty(), player.getName());
		}
	}

	@Test
	void anActiveEffectIsNotRefreshed() {
		// LivingEntity.addPotionEffect replaces any effect of the same type. So the 10 ticks left
		// after the hit show that the plugin added nothing, and it sent no message either.
		alice.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 10, 0));
		hit(alice, new LivingEntity(EntityType.BLAZE));
		assertEquals(10, alice.getActivePotionEffects().iterator().next().getDuration());
		assertTrue(alice.getMessages().isEmpty());
	}

	@Test
	void theDamagersKeyFollowsShooterSizeTamingAndHeldItem() {
		Zombie armed = new Zombie();
		armed.getEquipment().setItemInHand(new ItemStack(Material.IRON_SWORD));
		// Slime size 4, a tamed wolf and a zombie holding an iron sword read their variant
		// sections. Size 1, a wild wolf and an empty-handed zombie read the plain ones. A variant
		// replaces the plain section rather than adding to it: those players get poison but no
		// weakness.
		List<LivingEntity> poisoners = List.of(new Slime(4), new Wolf(true), armed);
		List<LivingEntity> weakeners = List.of(new Slime(1), new Wolf(false), new Zombie());
		for (int i = 0; i < poisoners.size(); i++) {
			Player hitByKeyed = new Player("a" + i, WORLD), hitByPlain = new Player("b" + i, WORLD);
			hit(hitByKeyed, poisoners.get(i));
			hit(hitByPlain, weakeners.get(i));
			assertTrue(hitByKeyed.hasPotionEffect(PotionEffectType.POISON) && !hitByKeyed.hasPotionEffect(PotionEffectType.WEAKNESS));
			assertTrue(hitByPlain.hasPotionEffect(PotionEffectType.WEAKNESS) && !hitByPlain.hasPotionEffect(PotionEffectType.POISON));
		}
		// An arrow counts as the skeleton that shot it.
		hit(alice, new Projectile(EntityType.ARROW, new LivingEntity(EntityType.SKELETON)));
		assertTrue(alice.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test
	void stealMovesAStackToAnEmptyHand() {
		LivingEntity thief = new LivingEntity(EntityType.CAVE_SPIDER);
		alice.getInventory().addItem(new ItemStack(Material.IRON_SWORD));
		hit(alice, thief);
		// The cave spider's hand was empty, so it takes the whole stack, and drops: never sets its
		// drop chance to 0. %item% becomes the material's name in lower case, with spaces for
		// underscores.
		assertEquals(new ItemStack(Material.IRON_SWORD), thief.getEquipment().getItemInHand());
		assertEquals(0.0f, thief.getEquipment().getItemInHandDropChance());
		assertNull(alice.getInventory().getItem(0));
		assertEquals(List.of(ChatColor.DARK_AQUA + "You lost your iron sword!"), alice.getMessages());

		LivingEntity withoutDrops = new LivingEntity(EntityType.SPIDER);
		alice.getInventory().addItem(new ItemStack(Material.BREAD, 3));
		hit(alice, withoutDrops);
		// Without drops set, the drop chance is 0.185 instead of 0.
		assertEquals(0.185f, withoutDrops.getEquipment().getItemInHandDropChance());

		LivingEntity holding = new LivingEntity(EntityType.CAVE_SPIDER);
		holding.getEquipment().setItemInHand(new ItemStack(Material.STONE));
		alice.getInventory().addItem(new ItemStack(Material.APPLE));
		hit(alice, holding);
		// A mob already holding something steals nothing unless its section sets override: true,
		// as the enderman's does. The steal does not stop its jump effect.
		assertEquals(new ItemStack(Material.APPLE), alice.getInventory().getItem(0));
		assertEquals(new ItemStack(Material.STONE), holding.getEquipment().getItemInHand());

		Player bob = new Player("bob", WORLD);
		LivingEntity overriding = new LivingEntity(EntityType.ENDERMAN);
		overriding.getEquipment().setItemInHand(new ItemStack(Material.STONE));
		bob.getInventory().addItem(new ItemStack(Material.APPLE));
		hit(bob, overriding);
		assertEquals(new ItemStack(Material.APPLE), overriding.getEquipment().getItemInHand());
		assertTrue(bob.hasPotionEffect(PotionEffectType.JUMP));
	}

	@Test
	void criticalHitLifeStealAndBurn() {
		LivingEntity pigZombie = new LivingEntity(EntityType.PIG_ZOMBIE);
		pigZombie.setHealth(10);
		hit(alice, pigZombie);
		// Life steal heals the pig zombie by the event's 2 damage: 10 becomes 12.
		assertEquals(12, pigZombie.getHealth());
		for (int i = 0; i < 15; i++) {
			double before = alice.getHealth();
			hit(alice, new LivingEntity(EntityType.PIG_ZOMBIE));
			// Each critical hit costs alice at most 2 health, and after 15 hits she has lost some.
			assertTrue(before - alice.getHealth() <= 2);
		}
		assertTrue(alice.getHealth() < 20);

		LivingEntity skeleton = new LivingEntity(EntityType.SKELETON);
		skeleton.setHealth(10);
		Player carol = new Player("carol", WORLD);
		carol.getInventory().addItem(new ItemStack(Material.APPLE));
		hit(carol, new Projectile(EntityType.ARROW, skeleton));
		// Through an arrow, life steal still heals the shooter from 10 to 12. The skeleton's
		// steal, however, takes nothing from carol.
		assertEquals(12, skeleton.getHealth());
		assertEquals(new ItemStack(Material.APPLE), carol.getInventory().getItem(0));

		hit(alice, new LivingEntity(EntityType.WITHER));
		// burn with duration 3 sets 60 fire ticks, while a player who is already burning keeps her
		// 5.
		assertEquals(60, alice.getFireTicks());
		Player burning = new Player("bob", WORLD);
		burning.setFireTicks(5);
		hit(burning, new LivingEntity(EntityType.WITHER));
		assertEquals(5, burning.getFireTicks());
	}
}
