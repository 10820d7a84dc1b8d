// Stand-in for the Bukkit server: runs one plug-in on console lines (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private static final Logger LOG = Logger.getLogger("Minecraft");
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager();

	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new StreamHandler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}
		});
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's Server is an interface with no entry point; here main loads the plug-in named by
	 * plugin.yml under args[0], creates three fixed worlds, then reads stdin: join NAME [nodes],
	 * tp NAME WORLD, as NAME COMMAND, otherwise a console command, calling onDisable at end of
	 * input.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String name : new String[] { "world", "world_nether", "world_the_end" })
			server.worlds.put(name, new World(name));
		File jar = new File(args[0]).getAbsoluteFile();
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() });
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main", null)).newInstance();
		plugin.init(server, description, new File(jar.getParentFile(), description.getName()),
				loader.findResource("config.yml"));
		plugin.onEnable();
		CommandSender console = message -> System.out.println(message);
		Map<String, Player> players = new HashMap<String, Player>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split(" +", 3);
			Player player = players.get(w.length > 1 ? w[1] : "");
			World to = server.getWorld(w.length > 2 ? w[2] : "");
			if (w[0].equals("join") && w.length > 1)
				players.put(w[1], new Player(w[1], server.getWorld("world"),
						Arrays.asList(w.length > 2 ? w[2].split(" ") : new String[0])));
			else if (w[0].equals("tp") && player != null && to != null) {
				PlayerTeleportEvent event = new PlayerTeleportEvent(player, new Location(player.getWorld()),
						new Location(to));
				server.pluginManager.callEvent(event);
				if (!event.isCancelled())
					player.moveTo(to);
			} else if (w[0].equals("as") && player != null && w.length > 2)
				dispatch(plugin, player, w[2]);
			else if (!w[0].isEmpty())
				dispatch(plugin, console, line.trim());
		}
		plugin.onDisable();
	}

	private static void dispatch(JavaPlugin plugin, CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" +");
		PluginCommand command = plugin.getCommand(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
