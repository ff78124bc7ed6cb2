/*
 * Enables the plug-in: it writes the default config if none exists, loads settings into an
 * EggConfig, and fills a map of listener priorities from the config's priorities section. It then
 * registers the egg listener's keyed handlers at those priorities and binds the command. The map
 * is the PriorityRegistry the plug-in exposes. Config entries are stored before any handler is
 * registered, so they win over a handler's own priority. A handler whose key is absent from the
 * config writes its own priority into the map.
 */
package com.example.mineabledragonegg;

import com.welvinia.mineabledragonegg.event.listener.priority.ListenerKey;
import com.welvinia.mineabledragonegg.event.listener.priority.PriorityRegistry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MineableDragonEgg extends JavaPlugin implements PriorityRegistry
{
	// the plugin's own logger
	static Logger logger;

	static boolean debug = false;
	static final boolean flowFlag = false;

	EggConfig reloader;

	// a listener key, as @ListenerKey names it, to the priority its handler is registered at
	private final Map<String, EventPriority> priorities = new HashMap<>();

	@Override
	public void onEnable()
	{
		logger = getLogger();
		saveDefaultConfig();
		reloader = new EggConfig(this);
		ConfigurationSection section = getConfig().getConfigurationSection("priorities");
		if (section != null)
		{
			for (String key : section.getKeys(false))
				setPriority(key, EventPriority.valueOf(section.getString(key)));
		}
		registerListener(new DragonEggListener(this));
		getCommand("mineabledragonegg").setExecutor(new CommandHandler(this));
	}

	/** Registers each @EventHandler with a @ListenerKey at the key's priority, else at its own, which the key then gets. */
	private void registerListener(Listener listener)
	{
		for (Method method : listener.getClass().getDeclaredMethods())
		{
			EventHandler handler = method.getAnnotation(EventHandler.class);
			ListenerKey key = method.getAnnotation(ListenerKey.class);
			if (handler == null || key == null)
				continue;

			// lookupPriority returns the whole map, so the key is read from it here. Null means
			// the config gave no priority for this key.
			EventPriority priority = lookupPriority(key.name()).get(key.name());
			if (priority == null)
				priority = setPriority(key.name(), handler.priority()).get(key.name());

			// The handler's first parameter is taken as the event type it is registered for.
			Class<? extends Event> eventClass = method.getParameterTypes()[0].asSubclass(Event.class);
			getServer().getPluginManager().registerEvent(eventClass, listener, priority, (target, event) -> {
				try
				{
					method.invoke(target, event);
				}
				catch (InvocationTargetException e)
				{
					// Unwraps the handler's own exception so the event system reports that
					// exception and not the reflection wrapper.
					throw new EventException(e.getCause());
				}
				catch (IllegalAccessException e)
				{
					throw new EventException(e);
				}
			}, this, handler.ignoreCancelled());
		}
	}

	@Override
	public Map<String, EventPriority> getPriorities()
	{
		return priorities;
	}

	@Override
	public Map<String, EventPriority> setPriority(String key, EventPriority priority)
	{
		priorities.put(key, priority);
		return priorities;
	}

	@Override
	public Map<String, EventPriority> lookupPriority(String key)
	{
		return priorities;
	}
}
