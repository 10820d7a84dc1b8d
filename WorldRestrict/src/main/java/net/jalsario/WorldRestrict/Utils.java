/*
 * Passes every permission check for non-player senders such as the console; players are checked by
 * node.
 */
package net.jalsario.WorldRestrict;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Utils {
	public static boolean hasPerm(CommandSender s, String node) {
		if (!(s instanceof Player))
			return true;
		else
			return s.hasPermission(node);
	}
}
