/*
 * Interface for keeping Bukkit event priorities under string keys; every method, including set and
 * lookup, returns a key-to-priority map.
 */
package com.welvinia.mineabledragonegg.event.listener.priority;

import java.util.Map;

import org.bukkit.event.EventPriority;

public interface PriorityRegistry {
    Map<String, EventPriority> getPriorities();
    Map<String, EventPriority> setPriority(String key, EventPriority priority);
    Map<String, EventPriority> lookupPriority(String key);
   }
