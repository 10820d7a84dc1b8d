// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
	private final YamlConfiguration defaults;
	private boolean copyDefaults;

	public YamlConfiguration(Map<String, Object> map, YamlConfiguration defaults) {
		super(map);
		this.defaults = defaults;
	}

	public YamlConfiguration options() {
		return this;
	}

	public YamlConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	/**
	 * Unlike Bukkit, getters never read defaults; missing default keys are merged into the map
	 * only here, on save with copyDefaults on.
	 */
	public void save(File file) throws IOException {
		if (copyDefaults)
			copy(defaults.map, map);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dump(map).getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object value = to.get(e.getKey());
			if (value == null)
				to.put(e.getKey(), value = e.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : e.getValue());
			if (value instanceof Map && e.getValue() instanceof Map)
				copy((Map<String, Object>) e.getValue(), (Map<String, Object>) value);
		}
	}
}
