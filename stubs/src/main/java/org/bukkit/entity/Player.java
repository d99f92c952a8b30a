// Stand-in for the Bukkit API (the real one comes with the server): a player, with the permissions given to it and the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;

public class Player extends HumanEntity {

    private final Set<String> permissions = new HashSet<String>();
    private final List<String> messages = new ArrayList<String>();

    public Player(String name, Location location) {
        super(EntityType.PLAYER, name, location);
    }

    public boolean hasPermission(String name) {
        return permissions.contains(name.toLowerCase());
    }

    /** Permission nodes are kept lowercased, as a server's permission system does. */
    public void addPermission(String name) {
        permissions.add(name.toLowerCase());
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    /** The messages sent since the last call. */
    public List<String> takeMessages() {
        List<String> l = new ArrayList<String>(messages);
        messages.clear();
        return l;
    }
}
