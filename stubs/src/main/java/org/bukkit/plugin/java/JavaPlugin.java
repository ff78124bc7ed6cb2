// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plug-in's main class. Its config.yml lives in the data folder, with the config.yml on the
 * class path as its defaults.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private Logger logger;
    private FileConfiguration config;

    /** Called by the server that loads the plug-in, before onEnable. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
        // the plug-in's log lines go to the server's log, behind the plug-in's name
        logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                record.setMessage("[" + getName() + "] " + record.getMessage());
                super.log(record);
            }
        };
        logger.setParent(server.getLogger());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Copies the class path's config.yml to the data folder, unless one is there already. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        try {
            // An unreadable file throws here; Bukkit's loadConfiguration logs the failure and
            // returns an empty configuration.
            config = configFile.exists() ? FileConfiguration.load(new FileInputStream(configFile)) : new FileConfiguration();
            InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
            if (defaults != null) {
                config.setDefaults(FileConfiguration.load(defaults));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
