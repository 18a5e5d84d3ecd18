/*
 * Starts with no config.yml and checks that enabling logs its message and writes the bundled
 * config verbatim, and that stopping logs the disable message.
 */
package me.fennenia.MonsterEffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class StartTest extends PluginHarness {
	@Test
	void enablingWritesTheBundledConfigAndStoppingDisables() throws Exception {
		start(null);
		assertTrue(log.contains("MonsterEffects v1.5 successfully enabled!"), log.toString());
		assertEquals(Files.readString(Paths.get("src/main/resources/config.yml")), Files.readString(configFile()));
		server.stop();
		// Set to null so that stop after the test does not stop the server a second time.
		server = null;
		assertTrue(log.contains("MonsterEffects v1.5 successfully disabled!"), log.toString());
	}
}
