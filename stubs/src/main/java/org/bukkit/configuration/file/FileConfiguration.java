// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from YAML, with another configuration as its defaults. */
public class FileConfiguration extends ConfigurationSection {

    public FileConfiguration() {
        super(new LinkedHashMap<>(), null);
    }

    /** Reads a YAML document; an empty one gives an empty configuration. */
    public static FileConfiguration load(InputStream in) throws IOException {
        try (in) {
            Object root = new Yaml().load(in);
            FileConfiguration config = new FileConfiguration();
            // A non-map document gives an empty configuration; Bukkit's YAML loader rejects it.
            if (root instanceof Map) {
                config.values = map(root);
            }
            return config;
        }
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    /** Sets the default value at the path; a null value takes that default away. */
    @SuppressWarnings("unchecked")
    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new FileConfiguration();
        }
        Map<String, Object> map = ((FileConfiguration) defaults).values;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(map.get(keys[i]) instanceof Map)) {
                if (value == null) {
                    return;
                }
                map.put(keys[i], new LinkedHashMap<String, Object>());
            }
            map = (Map<String, Object>) map.get(keys[i]);
        }
        if (value == null) {
            map.remove(keys[keys.length - 1]);
        } else {
            map.put(keys[keys.length - 1], value);
        }
    }
}
