/*
 * Reads per-world player caps from config.yml into the static world_rests map, then registers the
 * teleport listener that reads the map. onEnable sets prefix before anything logs, and loads the
 * caps before the listener can fire.
 */
package net.jalsario.WorldRestrict;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldRestrict extends JavaPlugin {

    public static final Logger log = Logger.getLogger("Minecraft");
    public static String prefix;
    /**
     * Maps each loaded world to its maximum player count and is read directly by PlayerListener.
     */
    public static HashMap<World, Integer> world_rests = new HashMap<World, Integer>();

    public void onEnable() {
        prefix = "[" + getDescription().getName() + "] ";

        loadConf();

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PlayerListener(), this);

        log.info(prefix + getDescription().getVersion() + " enabled");
    }

    public void onDisable() {
        log.info(prefix + getDescription().getVersion() + " disabled");
    }

    public void loadConf() {
        YamlConfiguration fc = (YamlConfiguration) getConfig();
        fc.options().copyDefaults(false);

        // Defaults are copied only when config.yml is missing, so saveConfig writes the bundled
        // file once and leaves an existing one alone.
        if (!new File(getDataFolder(), "config.yml").exists()) {
            fc.options().copyDefaults(true);
            saveConfig();
        }

        // Each top-level key is taken as a world name, and names without a loaded world are
        // skipped. A non-integer value yields 0, which blocks every entry without bypass.
        for (String worldName : fc.getKeys(false)) {
            World world = getServer().getWorld(worldName);
            if (world != null)
                world_rests.put(world, fc.getInt(worldName));
        }
    }
}
