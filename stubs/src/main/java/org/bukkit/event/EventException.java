// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.event;

/** A handler's failure, with what it threw as the cause. */
public class EventException extends Exception {
    public EventException(Throwable cause) {
        super(cause);
    }
}
