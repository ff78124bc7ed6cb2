// Stand-in for a Minecraft 1.17 server's player (no server can be had here): the reflection helper
// looks this class up by name.
package org.bukkit.craftbukkit.v1_17_R1.entity;

import java.io.PrintStream;

import net.minecraft.server.level.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** A player who joins in survival with an empty hand; an operator has every permission. */
public class CraftPlayer implements Player {
    private final String name;
    private final boolean op;
    private final PrintStream out;
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
    private final EntityPlayer handle = new EntityPlayer();

    public CraftPlayer(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // The name is ignored; Bukkit also grants non-operators permissions whose default is true.
        return op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack itemInHand) {
        this.itemInHand = itemInHand;
    }

    /** The server-side player behind this one; the reflection helper calls this by name. */
    public EntityPlayer getHandle() {
        return handle;
    }
}
