/*
 * Cancels a teleport from another world into a capped world once that world's player count has
 * reached its cap in WorldRestrict.world_rests, unless the player holds that world's bypass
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
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        Player player = event.getPlayer();
        Location loc = event.getTo();

        // Only limit entering a world, not moving around inside it
        if (WorldRestrict.world_rests.containsKey(loc.getWorld())
                && !loc.getWorld().equals(event.getFrom().getWorld())) {
            // The cap counts players already there, so with a cap of 3 and 3 present, the fourth
            // arrival is refused.
            int rest = WorldRestrict.world_rests.get(loc.getWorld());

            if (loc.getWorld().getPlayers().size() >= rest) {
                // The node is built per world name, e.g. "worldrestrict.bypass.world_nether".
                if (!player.hasPermission("worldrestrict.bypass." + loc.getWorld().getName())) {
                    event.setCancelled(true);
                    player.sendMessage("§cThat world is full, you can not enter.");
                } else
                    player.sendMessage("§cDue to special permissions you joined a full world!");
            }
        }
    }
}
