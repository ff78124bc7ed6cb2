// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** A world of blocks, air where none was set, and the items dropped in it. */
public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(new Location(this, x, y, z), Material.AIR));
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        // The location is ignored; Bukkit drops the item there.
        droppedItems.add(item);
    }

    /** The items dropped so far, in order; the console empties it after each click. */
    public List<ItemStack> getDroppedItems() {
        return droppedItems;
    }
}
