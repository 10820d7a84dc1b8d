/*
 * Handles the worldrestrict command. With no arguments it reports the plugin version; otherwise
 * the first argument picks list, set or remove, and the second names a world. Each subcommand
 * checks its own permission after the general one. set and remove keep the static limit map and
 * the worlds config section in step and save the config.
 */
package net.jalsario.WorldRestrict;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	WorldRestrict plugin;

	public Commands(WorldRestrict instance) {
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		if (!Utils.hasPerm(s, "worldrestrict.cmd.wr")) {
			s.sendMessage("§cYou don't have permission to do that!");
			return true;
		}
		if (args.length < 1) {
			s.sendMessage("§aWorldRestrict ver.§e " + plugin.getDescription().getVersion());
			return true;
		}
		if (args.length < 2) {
			s.sendMessage("§cNot enough arguments");
			return true;
		}

		// The world is looked up before the subcommand is known, and is null when no loaded world
		// has that name.
		World w = plugin.getServer().getWorld(args[1]);
		if (args[0].equalsIgnoreCase("list")) {
			if (!Utils.hasPerm(s, "worldrestrict.cmd.list")) {
				s.sendMessage("§cYou don't have permission to do that!");
				return true;
			}
			if (w == null) {
				s.sendMessage("§cThe world " + args[1] + " doesn't exist");
				return true;
			}
			String players = "";
			// Each name is followed by a comma and a space, so the text ends with that separator.
			for (Player player : w.getPlayers()) {
				players = players + player.getName();
				players = players + ", ";
			}
			s.sendMessage("§aThere are§e " + w.getPlayers().size()
					+ " §aplayers in world§e " + w.getName() + "§a:");
			s.sendMessage("§e" + players);
			return true;
		} else if (args[0].equalsIgnoreCase("set")) {
			if (!Utils.hasPerm(s, "worldrestrict.cmd.set")) {
				s.sendMessage("§cYou don't have permission to do that!");
				return true;
			}
			if (args.length < 3) {
				s.sendMessage("§cNot enough arguments");
				return true;
			}
			if (w == null) {
				s.sendMessage("§cThe world " + args[1] + " doesn't exist");
				return true;
			}
			int limit;
			try {
				// Zero or negative limits are accepted; with limit 0 the listener's size >= limit
				// test stops every entry without bypass.
				limit = Integer.valueOf(args[2]);
			} catch (NumberFormatException e) {
				s.sendMessage("§7" + args[2] + " §cisn't a value limit");
				return true;
			}
			WorldRestrict.world_rests.put(w, limit);
			plugin.worlds.set(w.getName(), limit);
			plugin.saveConfig();
			s.sendMessage("§aSet the limit of§e " + w.getName() + " §ato§e " + limit);
			return true;
		} else if (args[0].equalsIgnoreCase("remove")) {
			if (!Utils.hasPerm(s, "worldrestrict.cmd.remove")) {
				s.sendMessage("§cYou don't have permission to do that!");
				return true;
			}
			// This checks the config rather than the map, so a limit for a world that is not
			// loaded can still be removed by name.
			if (plugin.worlds.contains(args[1])) {
				plugin.worlds.set(args[1], null);
				if (w != null) {
					WorldRestrict.world_rests.remove(w);
				}
				plugin.config.options().copyDefaults(false);
				plugin.saveConfig();
				s.sendMessage("§aRemoved player limit for§e " + args[1]);
				return true;
			}
			s.sendMessage("§cThat world didn't have a limit");
			return true;
		} else {
			s.sendMessage("§cInvalid arguement");
			return true;
		}
	}
}
