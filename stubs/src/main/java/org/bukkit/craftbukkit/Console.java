// Stand-in console for the stand-in server (no Minecraft server can be had here): it loads the
// plug-in as a server does and reads commands and players' actions from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Locale;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    static final String USAGE = "input: /<label> [args] | <player> /<label> [args] | join <player> [op]"
        + " | gamemode <player> <mode> | hold <player> <MATERIAL> [silk] | block <MATERIAL> | click <player> <left|right> | stop";

    private final CraftServer server;
    private final JavaPlugin plugin;
    private final PrintStream out;
    private final Block block;

    /** Starts a server whose world has a dragon egg at 0 64 0, with the plug-in's data folder under workingDirectory/plugins. */
    public Console(File workingDirectory, PrintStream out) throws IOException, ReflectiveOperationException {
        this.out = out;
        server = new CraftServer(out);
        block = server.getWorld().getBlockAt(0, 64, 0);
        block.setType(Material.DRAGON_EGG);
        plugin = server.loadPlugin(new File(workingDirectory, "plugins"));
    }

    public CraftServer getServer() {
        return server;
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /** Carries out one input line; false once the console is to stop. */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].startsWith("/")) {
                server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
            } else if (words.length > 1 && words[1].startsWith("/")) {
                server.dispatchCommand(server.getPlayer(words[0]), line.trim().substring(words[0].length()).trim().substring(1));
            } else {
                switch (words[0]) {
                    case "" -> { }
                    case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
                    case "gamemode" -> server.getPlayer(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase(Locale.ROOT)));
                    case "hold" -> hold(server.getPlayer(words[1]), material(words[2]), words.length > 3 && words[3].equals("silk"));
                    case "block" -> block.setType(material(words[1]));
                    case "click" -> click(server.getPlayer(words[1]), words[2]);
                    case "stop" -> {
                        return false;
                    }
                    default -> out.println(USAGE);
                }
            }
        } catch (RuntimeException e) {
            out.println("cannot do '" + line.trim() + "': " + e.getMessage());
            out.println(USAGE);
        }
        return true;
    }

    private static Material material(String name) {
        Material material = Material.matchMaterial(name);
        if (material == null) {
            throw new IllegalArgumentException("no material named " + name);
        }
        return material;
    }

    private void hold(CraftPlayer player, Material material, boolean silk) {
        ItemStack item = new ItemStack(material, 1);
        if (silk) {
            // The ItemStack here takes silk touch on any material, unlike Bukkit's addEnchantment,
            // which throws IllegalArgumentException when the enchantment cannot go on that item.
            item.addEnchantment(Enchantment.SILK_TOUCH, 1);
        }
        player.setItemInHand(item);
    }

    /** The player clicks the block at 0 64 0; then the server ticks and the block and what dropped are printed. */
    private void click(CraftPlayer player, String side) {
        Action action = switch (side) {
            case "left" -> Action.LEFT_CLICK_BLOCK;
            case "right" -> Action.RIGHT_CLICK_BLOCK;
            default -> throw new IllegalArgumentException("click left or right");
        };
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, block));
        server.tick();
        out.println("block: " + block.getType());
        for (ItemStack item : server.getWorld().getDroppedItems()) {
            out.println("dropped: " + item.getType() + " x" + item.getAmount());
        }
        server.getWorld().getDroppedItems().clear();
    }

    /** Disables the plug-in. */
    public void stop() {
        server.shutdown();
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Console console = new Console(new File("."), System.out);
        System.out.println("Stand-in server " + console.getServer().getClass().getPackage().getName() + " ready; " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && console.handle(line)) {
        }
        console.stop();
    }
}
