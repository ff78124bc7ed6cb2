// Stand-in for a Minecraft 1.17 server (no server can be had here): its package carries the version
// tag that VersionCheck reads. It loads one plug-in, hands events on, runs queued tasks each tick and
// keeps one world and its players.
package org.bukkit.craftbukkit.v1_17_R1;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final World world = new World("world");
    private final Map<String, CraftPlayer> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final ConsoleCommandSender console;

    /** A server whose log and console messages go to out. */
    public CraftServer(PrintStream out) {
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println(record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            @Override
            public void flush() {
                out.flush();
            }

            @Override
            public void close() {
            }
        });
        console = new ConsoleCommandSender() {
            @Override
            public void sendMessage(String message) {
                out.println("[console] " + message);
            }

            @Override
            public String getName() {
                return "CONSOLE";
            }

            @Override
            public boolean hasPermission(String name) {
                return true;
            }

            @Override
            public boolean isOp() {
                return true;
            }
        };
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in that the plugin.yml on the class path names, gives it the data folder
     * pluginsFolder/name, registers its commands and enables it.
     */
    public JavaPlugin loadPlugin(File pluginsFolder) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        description.getCommands().forEach((name, aliases) -> {
            PluginCommand command = new PluginCommand(name);
            commands.put(name, command);
            aliases.forEach(alias -> commands.put(alias, command));
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public void runTask(Runnable task) {
        tasks.add(task);
    }

    /** Runs the tasks queued before this tick. */
    public void tick() {
        for (int queued = tasks.size(); queued > 0; queued--) {
            tasks.poll().run();
        }
    }

    /** Runs a command line, without its slash, as the sender. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public World getWorld() {
        return world;
    }

    public CraftPlayer join(String name, boolean op) {
        CraftPlayer player = new CraftPlayer(name, op, out);
        players.put(name, player);
        return player;
    }

    public CraftPlayer getPlayer(String name) {
        CraftPlayer player = players.get(name);
        if (player == null) {
            // A name that has not joined throws here, unlike Bukkit's getPlayer, which gives null
            // when no such player is online.
            throw new IllegalArgumentException("no player named " + name + " has joined");
        }
        return player;
    }

    public void shutdown() {
        // Only the loaded plug-in is disabled here, unlike Bukkit's shutdown, which also stops the
        // server.
        plugins.forEach(JavaPlugin::onDisable);
    }
}
