/*
 * Plugin entry point that loads the config, then wires up the command executor and the teleport
 * listener. Limits live in a static world-to-limit map shared with both, filled from the worlds
 * config section, alongside the static deny message.
 */
package net.jalsario.WorldRestrict;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldRestrict extends JavaPlugin {
	YamlConfiguration config;
	ConfigurationSection worlds;
	public static final Logger log = Logger.getLogger("Minecraft");
	public static String prefix;

	public static HashMap<World, Integer> world_rests = new HashMap<World, Integer>();

	public static String deny;

	public void onEnable() {
		config = (YamlConfiguration) getConfig();
		PluginManager pm = getServer().getPluginManager();
		prefix = "[" + getDescription().getName() + "] ";
		loadConf();
		getCommand("worldrestrict").setExecutor(new Commands(this));
		pm.registerEvents(new PlayerListener(), this);
		log.info(prefix + getDescription().getVersion() + " enabled");
	}

	public void onDisable() {
		log.info(prefix + getDescription().getVersion() + " disabled");
	}

	public void loadConf() {
		// The bundled defaults are written only when no config file exists yet.
		if (!new File(getDataFolder(), "config.yml").exists()) {
			config.options().copyDefaults(true);
			saveConfig();
		}

		worlds = config.getConfigurationSection("worlds");

		// Worlds that are not loaded at enable time are skipped and get no map entry.
		for (String w : this.worlds.getKeys(false)) {
			World world = this.getServer().getWorld(w);
			if (world != null) {
				WorldRestrict.world_rests.put(world, this.worlds.getInt(w));
			}
		}
		// Turns & colour and format codes into section-sign codes, so &c becomes §c.
		deny = config.getString("deny_message", "&cYou can not enter &7<world>&c because it is full!").replaceAll("(?i)&([a-fk-or0-9])", "§$1");
	}
}
