// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/** Hands each event to the handlers registered for its class, in EventPriority order. */
public class PluginManager {

    private static final class Registration {
        final Class<?> eventClass;
        final Listener listener;
        final Method method;
        final EventPriority priority;
        final boolean ignoreCancelled;
        final Plugin plugin;

        Registration(Class<?> eventClass, Listener listener, Method method, EventHandler handler, Plugin plugin) {
            this.eventClass = eventClass;
            this.listener = listener;
            this.method = method;
            this.priority = handler.priority();
            this.ignoreCancelled = handler.ignoreCancelled();
            this.plugin = plugin;
        }
    }

    private final List<Registration> registrations = new ArrayList<>();

    /** Registers each method of the listener that has @EventHandler and takes one event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            method.setAccessible(true);
            registrations.add(new Registration(method.getParameterTypes()[0], listener, method, handler, plugin));
        }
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
                registration.method.invoke(registration.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                // as a server does, a handler's failure is logged and the other handlers still run
                registration.plugin.getServer().getLogger().log(Level.SEVERE, "Could not pass event "
                    + event.getClass().getSimpleName() + " to " + registration.plugin.getDescription().getName(), e);
            }
        }
    }
}
