// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says: name, version, main class, and each command with its aliases. */
public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, List<String>> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        // Missing keys become "null"; Bukkit rejects a plugin.yml lacking name, version or main.
        name = String.valueOf(yaml.get("name"));
        version = String.valueOf(yaml.get("version"));
        main = String.valueOf(yaml.get("main"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yaml.get("commands");
        if (declared != null) {
            declared.forEach((command, keys) -> commands.put(command,
                keys != null && keys.get("aliases") instanceof List ? (List<String>) keys.get("aliases") : List.of()));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /** Each command's name with its aliases. */
    public Map<String, List<String>> getCommands() {
        return commands;
    }
}
