// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Values by dotted path over nested maps. A path missing here is read from the defaults, the
 * section at the same path of the default configuration.
 */
public class ConfigurationSection {
    protected Map<String, Object> values;
    protected ConfigurationSection defaults;

    protected ConfigurationSection(Map<String, Object> values, ConfigurationSection defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /** The value at the path in this section alone, or null. */
    protected Object find(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public Object get(String path) {
        Object value = find(path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /** The keys of this section's own top level; deep keys are not asked for. */
    public Set<String> getKeys(boolean deep) {
        // deep is ignored; Bukkit adds nested paths when it is true.
        return new LinkedHashSet<>(values.keySet());
    }

    public String getString(String path) {
        return getString(path, null);
    }

    /** The value here or in the defaults, else def. */
    public String getString(String path, String def) {
        Object value = get(path);
        return value == null || value instanceof Map ? def : value.toString();
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        // Bukkit gives false for a string "true"; this parses it.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = find(path);
        ConfigurationSection sectionDefaults = defaults == null ? null : defaults.getConfigurationSection(path);
        if (value instanceof Map) {
            return new ConfigurationSection(map(value), sectionDefaults);
        }
        return value == null ? sectionDefaults : null;
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> map(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        ((Map<Object, Object>) value).forEach((key, entry) -> map.put(String.valueOf(key), entry));
        return map;
    }
}
