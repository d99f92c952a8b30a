// Stand-in for the Bukkit API (the real one comes with the server): marks a listener.
package org.bukkit.event;

public interface Listener {
}
