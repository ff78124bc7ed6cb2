// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    PluginCommand getPluginCommand(String name);

    Logger getLogger();

    /** Queues a task that the server runs on its next tick. */
    void runTask(Runnable task);
}
