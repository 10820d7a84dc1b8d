/*
 * Caps player entry into limited worlds. A teleport from another world is cancelled when the
 * target's current player count already meets its limit, for example 5 players against a limit of
 * 5. The player then gets the configured deny message, unless they hold that world's bypass
 * permission.
 */
package net.jalsario.WorldRestrict;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerListener implements Listener {
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent e) {
		Player p = e.getPlayer();
		Location loc = e.getTo();
		// Teleports within the same world never count against the limit.
		if (e.getFrom().getWorld() == loc.getWorld())
			return;
		if (WorldRestrict.world_rests.containsKey(loc.getWorld())) {
			int limit = WorldRestrict.world_rests.get(loc.getWorld());
			if (loc.getWorld().getPlayers().size() >= limit) {
				if (!p.hasPermission("worldrestrict.bypass." + loc.getWorld().getName())) {
					e.setCancelled(true);
					p.sendMessage(WorldRestrict.deny.replaceAll("<world>",
							loc.getWorld().getName()));
				} else {
					p.sendMessage("§cDue to special permissions you joined a full world!");
				}
			}
		}
	}
}
