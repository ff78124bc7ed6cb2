// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    PluginDescriptionFile getDescription();

    Server getServer();
}
