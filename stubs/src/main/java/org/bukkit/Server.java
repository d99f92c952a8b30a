// Stand-in for the Bukkit API (the real one comes with the server): the game server, holding the worlds, the plug-in manager and the scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, World> worlds = new LinkedHashMap<String, World>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Null for a world that was never made. */
    public World getWorld(String name) {
        return worlds.get(name);
    }

    /** Drops the world, as a server does when a world is unloaded. */
    public void unloadWorld(String name) {
        worlds.remove(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<World>(worlds.values());
    }

    /** Gives the world of that name, made on first use. */
    public World createWorld(String name) {
        World w = worlds.get(name);
        if (w == null) {
            w = new World(name);
            worlds.put(name, w);
        }
        return w;
    }
}
