// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Not Cancellable here, unlike Bukkit's BlockDamageEvent.
 */
public class BlockDamageEvent extends Event {
    private final Player player;
    private final Block block;
    private final ItemStack itemInHand;

    /** instaBreak is taken as the real event takes it, and not kept: nothing here reads it. */
    public BlockDamageEvent(Player player, Block block, ItemStack itemInHand, boolean instaBreak) {
        this.player = player;
        this.block = block;
        this.itemInHand = itemInHand;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlock() {
        return block;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
