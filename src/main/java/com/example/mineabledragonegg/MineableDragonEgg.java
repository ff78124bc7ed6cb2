package com.example.mineabledragonegg;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class MineableDragonEgg extends JavaPlugin
{
	// one logger, the plugin's own, under both names
	static Logger log;
	static Logger logger;

	static boolean debug = false;
	static final boolean flowFlag = false;

	EggConfig reloader;

	@Override
	public void onEnable()
	{
		log = logger = getLogger();
		saveDefaultConfig();
		reloader = new EggConfig(this);
		getServer().getPluginManager().registerEvents(new DragonEggListener(this), this);
		getCommand("mineabledragonegg").setExecutor(new CommandHandler(this));
	}
}
