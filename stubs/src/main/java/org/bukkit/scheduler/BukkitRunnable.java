// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /** Queues this task; the server runs it on its next tick. */
    public void runTask(Plugin plugin) {
        // Scheduling twice is not refused here; Bukkit throws IllegalStateException.
        plugin.getServer().runTask(this);
    }
}
