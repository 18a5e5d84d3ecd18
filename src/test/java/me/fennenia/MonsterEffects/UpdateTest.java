/*
 * Checks UpdateChecker against feeds served by Server, and that only players with monef.admin hear
 * of an update when they join.
 */
package me.fennenia.MonsterEffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.Test;

class UpdateTest extends PluginHarness {
	static String feed(String title) {
		// One item, whose title carries the version and whose link the checker reports.
		return "<rss><channel><item>\n<title>" + title + "</title>\n<link>http://example.org/get</link>\n</item></channel></rss>";
	}

	@Test
	void anUpdateIsAnotherVersionInTheFeedsFirstTitle() throws Exception {
		Path feed = plugins.resolve("feed.rss");
		start("show-updates: false\n", feed);
		// Server routes every plain http request to its feed file, so this address only labels the
		// request; the file written next is what the checker reads.
		UpdateChecker checker = new UpdateChecker(plugin, "http://dev.bukkit.org/bukkit-plugins/monster-effects/files.rss");
		Files.writeString(feed, feed("MonsterEffects v2.0.1"));
		assertTrue(checker.updateAvailable());
		// The version is the title after its leading MonsterEffects v.
		assertEquals("2.0.1", checker.getVersion());
		assertEquals("http://example.org/get", checker.getLink());
		Files.writeString(feed, feed("MonsterEffects v1.5"));
		// The running version, 1.5, does not count as an update.
		assertFalse(checker.updateAvailable());
		Files.delete(feed);
		// With the file gone the feed answers 404, which also reads as no update.
		assertFalse(checker.updateAvailable());
	}

	@Test
	void onlyJoiningAdminsAreToldOfAnUpdate() throws Exception {
		start(null);
		assertTrue(log.contains("A new update is available: 1.6"), log.toString());
		Player admin = new Player("alice", WORLD, "monef.admin");
		Player bob = new Player("bob", WORLD);
		server.getPluginManager().callEvent(new PlayerJoinEvent(admin));
		server.getPluginManager().callEvent(new PlayerJoinEvent(bob));
		// The admin gets four lines, the second naming version 1.6 from the default feed.
		assertEquals(4, admin.getMessages().size());
		assertTrue(admin.getMessages().get(1).endsWith("A new Version is available: 1.6"));
		assertTrue(bob.getMessages().isEmpty());
	}
}
