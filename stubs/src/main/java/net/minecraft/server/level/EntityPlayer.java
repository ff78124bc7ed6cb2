// Stand-in for a Minecraft 1.17 server's player entity (no server can be had here): what
// CraftPlayer.getHandle returns; the name tables map its field connection to b.
package net.minecraft.server.level;

/**
 * Empty, unlike the game's player entity.
 */
public class EntityPlayer {
}
