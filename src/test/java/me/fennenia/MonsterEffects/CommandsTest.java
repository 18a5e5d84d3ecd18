/*
 * Drives the monef command from the console and reads config.yml back as YAML maps. It checks how
 * add and del change the file, that refused commands leave it as it was, how values are typed, and
 * what help, reload and reset do. Each test starts from a file that holds only show-updates:
 * false.
 */
package me.fennenia.MonsterEffects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginHarness {
	@Test
	void addAndDelAreSaved() throws Exception {
		start("show-updates: false\n");
		// Mixed-case World Zombie lands in the same lowercase section. Deleting a key such as
		// duration keeps the effect's other keys, and del with only a world name drops that whole
		// world.
		run("monef add world zombie poison", "monef add world zombie poison duration 5",
				"monef add world zombie poison message You are poisoned", "monef add World Zombie weakness",
				"monef add world zombie chance 100", "monef del world zombie poison duration",
				"monef del world zombie weakness", "monef add nether ghast speed", "monef del nether");
		assertEquals(Map.of("show-updates", false, "world",
				Map.of("zombie", Map.of("poison", Map.of("message", "You are poisoned"), "chance", 100))), savedConfig());
	}

	@Test
	void refusedCommandsLeaveTheFileAsItWas() throws Exception {
		start("show-updates: false\n");
		// The zombie gets a mob-wide chance of 50 and the spider none; below, a poison chance is
		// refused for the zombie and accepted for the spider.
		run("monef add world zombie poison", "monef add world zombie poison duration 5", "monef add world zombie chance 50",
				"monef add world spider poison");
		String before = Files.readString(configFile());
		Player bob = new Player("bob", WORLD);
		// bob holds no permissions, so he gets only the usage line and his add is not saved.
		server.dispatchCommand(bob, "monef add world zombie weakness");
		// These commands add what is already set or delete what is absent, among others. The file
		// is then compared byte for byte, so not even a re-save may happen.
		run("monef add world zombie poison", "monef add world zombie poison duration 7", "monef del nosuchworld",
				"monef del world ghast", "monef del world zombie weakness", "monef del world zombie poison amplifier",
				"monef add world ghast chance 10", "monef add world zombie chance 60",
				"monef add world zombie poison chance 30", "monef add world zombie weakness message Too weak");
		assertEquals(List.of("/monef help [1-3] | reload | reset | updates <true|false> | add ... | del ..."), bob.getMessages());
		assertEquals(before, Files.readString(configFile()));
		run("monef add world spider poison chance 30");
		assertEquals(30, plugin.getConfig().getInt("world.spider.poison.chance"));
	}

	@Test
	void valuesAreTypedAndMessagesJoined() throws Exception {
		start("show-updates: false\n");
		run("monef add world zombie steal", "monef add world zombie steal duration 12", "monef add world zombie steal override true",
				"monef add world zombie steal drops never", "monef add world zombie steal amplifier 0",
				"monef add world zombie steal message Lost your %item% to a zombie");
		// duration 12 comes back as a number, override true as a boolean and drops never as text.
		// The message's words are joined with single spaces, with %item% kept as written.
		assertEquals(Map.of("duration", 12, "override", true, "drops", "never", "amplifier", "0", "message",
				"Lost your %item% to a zombie"), ((Map<?, ?>) ((Map<?, ?>) savedConfig().get("world")).get("zombie")).get("steal"));
	}

	@Test
	void repliesReloadAndReset() throws Exception {
		start("show-updates: false\n");
		Player alice = new Player("alice", WORLD, "monef.admin");
		server.dispatchCommand(alice, "monef add world zombie poison");
		assertEquals(List.of(ChatColor.LIGHT_PURPLE + "Added poison effect for zombie in world world!"), alice.getMessages());
		run("monef help 3");
		assertEquals(4, consoleReplies.size());
		Files.writeString(configFile(), "show-updates: true\n");
		// reload takes the file as rewritten on disk, so the zombie section added above is gone.
		run("monef reload");
		assertEquals(true, plugin.getConfig().getBoolean("show-updates"));
		assertEquals(false, plugin.getConfig().isSet("world"));
		run("monef reset");
		// reset puts the bundled config.yml back verbatim and loads its values, such as the
		// cavespider chance of 25.
		assertEquals(Files.readString(Paths.get("src/main/resources/config.yml")), Files.readString(configFile()));
		assertEquals(25, plugin.getConfig().getInt("world.cavespider.chance"));
	}
}
