// Stand-in for the Bukkit API (the real one comes with the server): the running server.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server s) {
        server = s;
    }
}
