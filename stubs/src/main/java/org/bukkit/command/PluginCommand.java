// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.command;

/** A command that plugin.yml declares; it runs through the executor that the plug-in sets. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Skips Bukkit's permission check and usage message.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
