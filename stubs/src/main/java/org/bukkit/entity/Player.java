// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	private World world;

	public Player(String name, World world, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		moveTo(world);
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public void moveTo(World to) {
		if (world != null)
			world.getPlayers().remove(this);
		to.getPlayers().add(this);
		world = to;
	}

	/**
	 * Only nodes listed at join count; Bukkit also grants ops and permission defaults.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
