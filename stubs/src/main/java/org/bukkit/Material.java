// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, DIRT, OBSIDIAN, DRAGON_EGG,
    WOODEN_PICKAXE, STONE_PICKAXE, IRON_PICKAXE, GOLDEN_PICKAXE, DIAMOND_PICKAXE, NETHERITE_PICKAXE,
    DIAMOND_AXE, DIAMOND_SHOVEL, DIAMOND_SWORD, SHEARS, STICK;

    /** The material of that name, in any case, with spaces for underscores; null when there is none. */
    public static Material matchMaterial(String name) {
        // Null gives null here; Bukkit throws.
        if (name == null) {
            return null;
        }
        try {
            return valueOf(name.trim().toUpperCase(Locale.ROOT).replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
