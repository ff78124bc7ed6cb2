// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in and the stand-in console call.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Unchecked; Bukkit throws on unfit items or levels.
     */
    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return enchantments.containsKey(enchantment);
    }
}
