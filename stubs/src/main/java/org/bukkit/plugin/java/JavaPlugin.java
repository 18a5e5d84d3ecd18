// Stand-in for the Bukkit API's JavaPlugin: the plugin's base class, which the server loads from its jar and
// gives its description, logger and data folder (<plugins folder>/<name>/, holding config.yml).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;

	/** Reads plugin.yml from source (a jar or a class folder) and creates its main class in a loader for it. */
	public static JavaPlugin load(Server server, File source, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		URL pluginYml = loader.findResource("plugin.yml");
		if (pluginYml == null) throw new IllegalArgumentException(source + " holds no plugin.yml");
		PluginDescriptionFile description;
		try (InputStream in = pluginYml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.dataFolder = new File(pluginsFolder, description.getName());
		plugin.logger = Logger.getLogger(description.getName());
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		try {
			// Bukkit logs a failed read instead of throwing, and sets the jar's config.yml as
			// defaults.
			config = FileConfiguration.load(configFile());
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + configFile(), e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile(), e);
		}
	}

	/** Writes the config.yml bundled in the plugin's jar, unless the data folder already holds one. */
	public void saveDefaultConfig() {
		if (configFile().exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, configFile().toPath());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile(), e);
		}
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}
}
