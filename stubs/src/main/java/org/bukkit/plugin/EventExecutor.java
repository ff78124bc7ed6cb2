// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;

/** Hands an event to a listener's handler. */
public interface EventExecutor {
    void execute(Listener listener, Event event) throws EventException;
}
