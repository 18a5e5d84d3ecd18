// Stand-in for the Minecraft server: loads a plugin from its jar, hands it commands and events, and serves
// the update feed on loopback as the JVM's http proxy, so no plain http request of the plugin leaves this machine.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import com.sun.net.httpserver.HttpServer;

public class Server {
	private final Logger logger = Logger.getLogger("Server");
	private final PluginManager pluginManager = new PluginManager(logger);
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final HttpServer feed;

	/** Serves the file feed (read at each request; 404 while it can't be read) to every http request. */
	public Server(Path feedFile) throws IOException {
		feed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		feed.createContext("/", exchange -> {
			try {
				byte[] body = Files.readAllBytes(feedFile);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} catch (IOException e) {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		feed.start();
		System.setProperty("http.proxyHost", feed.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(feed.getAddress().getPort()));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads the plugin in source (a jar or a class folder) with its data folder in pluginsFolder, and enables it. */
	public JavaPlugin loadPlugin(File source, File pluginsFolder) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(this, source, pluginsFolder);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** Hands a command line to the plugin that declares its first word; false when none does. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		for (JavaPlugin plugin : plugins) {
			// Only the declared name is matched and its permission is not tested, while Bukkit
			// also matches aliases and tests that permission first.
			Map<String, Object> declared = plugin.getDescription().getCommands().get(words[0].toLowerCase());
			if (declared == null) continue;
			Command command = new Command(words[0].toLowerCase(), String.valueOf(declared.get("usage")));
			try {
				if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(command.getUsage().replace("<command>", words[0]));
				}
			} catch (RuntimeException e) {
				logger.log(Level.SEVERE, "Unhandled exception executing command '" + line.trim() + "'", e);
			}
			return true;
		}
		return false;
	}

	/** Disables every plugin and stops serving the feed. */
	public void stop() {
		for (JavaPlugin plugin : plugins) plugin.onDisable();
		plugins.clear();
		feed.stop(0);
	}
}
