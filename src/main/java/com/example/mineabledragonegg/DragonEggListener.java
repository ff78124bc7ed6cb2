package com.example.mineabledragonegg;

import com.welvinia.mineabledragonegg.event.listener.priority.ListenerKey;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

class DragonEggListener implements Listener
{
	private transient MineableDragonEgg plugin;
	
	private final static String debugMessage = decode("\u001fd\r`(;G<e\u0003d&;F+m\u000cw", new int[] { 93, 8, 98, 3, 67, 27, 35 });

	
	DragonEggListener(final MineableDragonEgg inst)
	{
		this.plugin = inst;
	}
	
	// Strings are stored XOR-masked and unmasked once when the class is loaded.
	private static String decode(String encoded, int[] key)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % key.length]);
		return new String(chars).intern();
	}
	
	private boolean canBreakEgg(ItemStack holding)
	{
		boolean breakable = (holding.getType() == EggConfig.getInstance().getTool());
		if(EggConfig.getInstance().isSilkTouchRequired())
		{
			breakable &= holding.containsEnchantment(Enchantment.SILK_TOUCH);
		}

		return(breakable);
	}

	@EventHandler(priority = EventPriority.LOWEST)
	@ListenerKey(name = "BlockDamageEvent")
	public void onBlockDamage(BlockDamageEvent e)
	{
		if(MineableDragonEgg.debug)
			MineableDragonEgg.logger.info(debugMessage);

		Block b = e.getBlock();
		final Location loc = b.getLocation();
		
		if(b.getType() != Material.DRAGON_EGG)
			return;
		
		if(!canBreakEgg(e.getItemInHand()))
			return;
		
		final BlockBreakEvent bbe = new BlockBreakEvent(b, e.getPlayer());
		Bukkit.getPluginManager().callEvent(bbe);
		
		if (bbe.isCancelled())
			return;
		
		new BukkitRunnable()
		{

			private final static String message = decode("*=\u001bNBsE\u0009o\u0015\u001eVhJ\u0009 \u001a\u001eW}LN.\u0000\u001e", new int[] { 110, 79, 116, 62, 50, 26, 43 });
			
			public void run()
			{
				boolean destroy = false;
				final Block blk = loc.getBlock();
				if (blk.getType() != Material.DRAGON_EGG)
					return;

				try
				{
					destroy = bbe.isDropItems();
				}
				catch (Throwable t)
				{
					destroy = (blk.getType() == Material.DRAGON_EGG);
				}

				if (destroy)
				{
					if (MineableDragonEgg.debug)
						MineableDragonEgg.logger.info(message + blk);

					blk.getWorld().dropItemNaturally(loc, new ItemStack(Material.DRAGON_EGG, 1));
				}
				blk.setType(Material.AIR);
			}

		}.runTask(plugin);
		
	}
	
	@EventHandler(priority = EventPriority.LOWEST)
	@ListenerKey(name = "PlayerInteractEvent")
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		final Player p = e.getPlayer();
		final Action a = e.getAction();
		final GameMode gm = p.getGameMode();
		final Block b = e.getClickedBlock();
		
		if(b == null)
			return;
		
		if(b.getType() != Material.DRAGON_EGG)
			return;
		
		if (gm == GameMode.CREATIVE && a == Action.RIGHT_CLICK_BLOCK)
		{
			e.setCancelled(true);
			Bukkit.getPluginManager().callEvent(new BlockDamageEvent(p, b, p.getItemInHand(), true));
		}
		else if (gm == GameMode.SURVIVAL || gm == GameMode.ADVENTURE)
		{
			if (a == Action.LEFT_CLICK_BLOCK)
			{
				e.setCancelled(true);
				Bukkit.getPluginManager().callEvent(new BlockDamageEvent(p, b, p.getItemInHand(), true));
			}
		}
		
	}
	
	
}
