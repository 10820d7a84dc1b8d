// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map == null ? new LinkedHashMap<String, Object>() : map;
	}

	/**
	 * Unlike Bukkit, deep is ignored and paths are single keys, never split at dots.
	 */
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	public boolean contains(String path) {
		return map.containsKey(path);
	}

	public int getInt(String path) {
		Object value = map.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path, String def) {
		Object value = map.get(path);
		return value == null ? def : value.toString();
	}

	public void set(String path, Object value) {
		if (value == null)
			map.remove(path);
		else
			map.put(path, value);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = map.get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}
}
