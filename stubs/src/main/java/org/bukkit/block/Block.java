// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final Location location;
    private Material type;

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public String toString() {
        return "Block{" + location + ",type=" + type + "}";
    }
}
