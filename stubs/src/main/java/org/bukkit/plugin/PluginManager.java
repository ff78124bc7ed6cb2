// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/** Hands each event to the handlers registered for its class, in EventPriority order. */
public class PluginManager {

    private static final class Registration {
        final Class<? extends Event> eventClass;
        final Listener listener;
        final EventPriority priority;
        final EventExecutor executor;
        final Plugin plugin;
        final boolean ignoreCancelled;

        Registration(Class<? extends Event> eventClass, Listener listener, EventPriority priority, EventExecutor executor,
                Plugin plugin, boolean ignoreCancelled) {
            this.eventClass = eventClass;
            this.listener = listener;
            this.priority = priority;
            this.executor = executor;
            this.plugin = plugin;
            this.ignoreCancelled = ignoreCancelled;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();

    /** Registers the executor for events of the class, at the priority. */
    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor,
            Plugin plugin, boolean ignoreCancelled) {
        registrations.add(new Registration(event, listener, priority, executor, plugin, ignoreCancelled));
        // a stable sort: handlers of one priority keep the order they were registered in
        registrations.sort(Comparator.comparing((Registration registration) -> registration.priority));
    }

    public void callEvent(Event event) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (!registration.eventClass.isInstance(event)) {
                continue;
            }
            if (registration.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                registration.executor.execute(registration.listener, event);
            } catch (EventException e) {
                // as a server does, a handler's failure is logged and the other handlers still run
                registration.plugin.getServer().getLogger().log(Level.SEVERE, "Could not pass event "
                    + event.getClass().getSimpleName() + " to " + registration.plugin.getDescription().getName(), e.getCause());
            }
        }
    }
}
