// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event implements Cancellable {
    private final Player player;
    private final Action action;
    private final Block clickedBlock;
    private boolean cancelled;

    /**
     * Bukkit's constructor also takes the item and clicked face.
     */
    public PlayerInteractEvent(Player player, Action action, Block clickedBlock) {
        this.player = player;
        this.action = action;
        this.clickedBlock = clickedBlock;
    }

    public Player getPlayer() {
        return player;
    }

    public Action getAction() {
        return action;
    }

    public Block getClickedBlock() {
        return clickedBlock;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
