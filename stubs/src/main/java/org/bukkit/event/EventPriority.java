// Stand-in for the Bukkit API (the real one comes with the server): the order in which executors hear an event, lowest first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
