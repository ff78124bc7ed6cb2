// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /** Set by the server when it starts; a later server takes the place of an earlier one. */
    public static void setServer(Server server) {
        // Unlike Bukkit, which throws, a second call replaces.
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
