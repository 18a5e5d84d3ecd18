/*
 * Base for every test. start writes an optional config.yml, hooks a handler onto the plugin's
 * logger, creates a Server on the feed file, and loads the plugin from target/classes into a
 * temporary plugins folder, enabling it. Tests then drive the plugin with run for console commands
 * and hit for damage events, and read the file with savedConfig. stop disables the plugin after
 * each test.
 */
package me.fennenia.MonsterEffects;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the built plugin into the stand-in server as its console does, with a fresh plugins folder and the
 * stand-in's update feed, and keeps what the plugin logs and tells the console.
 */
abstract class PluginHarness {
	static final World WORLD = new World("world");

	/**
	 * JUnit gives each test a fresh folder, so no config.yml carries over between tests.
	 */
	@TempDir
	Path plugins;
	Server server;
	MonsterEffects plugin;
	final List<String> log = new ArrayList<>();
	final List<String> consoleReplies = new ArrayList<>();
	final CommandSender console = new CommandSender() {
		public boolean hasPermission(String permission) {
			// The console holds every permission.
			return true;
		}

		public void sendMessage(String message) {
			consoleReplies.add(message);
		}
	};
	/**
	 * Loggers are shared by name across the JVM, so the handler is added in each start and removed
	 * in stop; otherwise handlers from earlier tests would stay attached.
	 */
	private final Logger pluginLogger = Logger.getLogger("MonsterEffects");
	private final Handler logHandler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	/** Starts with config.yml holding config, or with none (the bundled defaults) when it is null. */
	void start(String config, Path feed) throws Exception {
		if (config != null) {
			// The file is written before the plugin exists, since loadPlugin already enables it.
			Files.createDirectories(configFile().getParent());
			Files.writeString(configFile(), config);
		}
		pluginLogger.addHandler(logHandler);
		server = new Server(feed);
		plugin = (MonsterEffects) server.loadPlugin(new File("target/classes"), plugins.toFile());
	}

	void start(String config) throws Exception {
		start(config, Paths.get("stubs/files.rss"));
	}

	@AfterEach
	void stop() {
		// server is null when a test has already stopped it.
		if (server != null) server.stop();
		pluginLogger.removeHandler(logHandler);
	}

	Path configFile() {
		return plugins.resolve("MonsterEffects/config.yml");
	}

	Map<String, Object> savedConfig() throws Exception {
		// These are plain SnakeYAML maps, so tests see the saved types, such as an Integer versus
		// a String.
		return new Yaml().load(Files.readString(configFile()));
	}

	void run(String... commands) {
		for (String command : commands) server.dispatchCommand(console, command);
	}

	void hit(Player player, Entity mob) {
		// mob is the damager and player the one hit, for 2 damage.
		server.getPluginManager().callEvent(new EntityDamageByEntityEvent(mob, player, 2));
	}
}
