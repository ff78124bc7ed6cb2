// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
