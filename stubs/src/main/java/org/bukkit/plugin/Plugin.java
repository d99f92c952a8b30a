// Stand-in for the Bukkit API (the real one comes with the server): a plug-in.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

    File getDataFolder();

    Server getServer();

    void onEnable();
}
