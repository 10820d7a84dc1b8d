// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile extends ConfigurationSection {
	public PluginDescriptionFile(InputStream in) {
		super(new Yaml().load(in));
	}

	/**
	 * Missing name gives null; Bukkit rejects the file.
	 */
	public String getName() {
		return getString("name", null);
	}

	public String getVersion() {
		return getString("version", null);
	}
}
