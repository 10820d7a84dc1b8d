// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File config;
	private YamlConfiguration yaml;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public final void init(Server server, PluginDescriptionFile description, File dataFolder, URL defaults)
			throws IOException {
		this.server = server;
		this.description = description;
		// A plugin.yml without commands throws here, unlike Bukkit.
		for (String name : description.getConfigurationSection("commands").getKeys(false))
			commands.put(name, new PluginCommand());
		config = new File(dataFolder, "config.yml");
		yaml = new YamlConfiguration(config.exists() ? new Yaml().load(new String(Files.readAllBytes(config.toPath()), "UTF-8")) : null,
				new YamlConfiguration(new Yaml().load(defaults.openStream()), null));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return config.getParentFile();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public YamlConfiguration getConfig() {
		return yaml;
	}

	/**
	 * Bukkit logs a failed save; this throws UncheckedIOException instead.
	 */
	public void saveConfig() {
		try {
			yaml.save(config);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
