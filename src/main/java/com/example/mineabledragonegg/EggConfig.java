/*
 * Reads the configured mining tool and the silk-touch flag from the plug-in's config into fields,
 * and reads them again on reload. The most recently constructed instance is reachable statically.
 */
package com.example.mineabledragonegg;

import org.bukkit.Material;

class EggConfig
{
	private static EggConfig instance;

	private final MineableDragonEgg plugin;
	private Material tool;
	private boolean silkTouchRequired;

	EggConfig(final MineableDragonEgg plugin)
	{
		this.plugin = plugin;
		instance = this;
		load();
	}

	static EggConfig getInstance()
	{
		return instance;
	}

	private void load()
	{
		tool = Material.matchMaterial(plugin.getConfig().getString("tool"));
		silkTouchRequired = plugin.getConfig().getBoolean("silk-touch-required");
	}

	void reload()
	{
		// Rereading the file comes first, because load alone would only read the config already
		// held in memory.
		plugin.reloadConfig();
		load();
	}

	Material getTool()
	{
		return tool;
	}

	boolean isSilkTouchRequired()
	{
		return silkTouchRequired;
	}
}
