// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment SILK_TOUCH = new Enchantment("silk_touch");

    private final String key;

    private Enchantment(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "Enchantment[" + key + "]";
    }
}
