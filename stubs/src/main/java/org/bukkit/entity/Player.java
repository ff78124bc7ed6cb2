// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public interface Player extends CommandSender {
    GameMode getGameMode();

    ItemStack getItemInHand();
}
