/*
 * Drives the plug-in end to end through a console that takes text lines, such as joins, held
 * items, clicks and commands, and prints block states, drops, logs and messages. Each test gets a
 * fresh console in a temporary folder. Tests compare the printed lines with MINED, where the egg
 * turns to air and one egg drops, or with KEPT, where the egg stays. Config changes are made by
 * editing config.yml on disk and then running /mde reload or restarting.
 */
package com.example.mineabledragonegg;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.craftbukkit.Console;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MineableDragonEggTest
{
	private static final List<String> MINED = List.of("block: AIR", "dropped: DRAGON_EGG x1");
	private static final List<String> KEPT = List.of("block: DRAGON_EGG");
	private static final List<String> MESSAGES = List.of("\u00a7eMineableDragonEgg \u00a7av1.0",
		"\u00a77Hit a dragon egg with the configured tool to mine it.", "\u00a77/mde reload rereads config.yml.");

	@TempDir
	File dir;

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Console console;

	@BeforeEach
	void start() throws Exception
	{
		// debug is static and outlives a console, so it is reset before each server starts;
		// restart relies on this too.
		MineableDragonEgg.debug = false;
		console = new Console(dir, new PrintStream(bytes, true, UTF_8));
	}

	/** Feeds the lines to the console and returns what it printed for them. */
	private List<String> run(String... lines)
	{
		// Clearing the buffer first leaves only the output of these lines.
		bytes.reset();
		for (String line : lines)
			console.handle(line);
		return bytes.toString(UTF_8).lines().toList();
	}

	private List<String> click(String tool, String side)
	{
		// Places an egg, gives Steve the tool and clicks the given side. A tool such as
		// "DIAMOND_PICKAXE silk" carries silk touch.
		return run("block DRAGON_EGG", "hold Steve " + tool, "click Steve " + side);
	}

	/** Changes config.yml on disk. */
	private void edit(String from, String to) throws IOException
	{
		File config = new File(dir, "plugins/MineableDragonEgg/config.yml");
		// This is a plain text replace: if the from text is absent, the file stays as it is and
		// nothing fails.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(from, to));
	}

	/**
	 * A rival break listener whose fields the test flips between clicks, to cancel the break or to
	 * suppress drops.
	 */
	static class BreakRule implements Listener
	{
		boolean cancel;
		boolean dropItems = true;

		void onBreak(BlockBreakEvent e)
		{
			e.setCancelled(cancel);
			e.setDropItems(dropItems);
		}
	}

	/** Restarts the server, so the plug-in is enabled anew with config.yml as it now is on disk. */
	private MineableDragonEgg restart() throws Exception
	{
		console.stop();
		// start builds a new console on the same folder, so config.yml edits survive while the
		// plug-in is enabled again.
		start();
		return (MineableDragonEgg) console.getPlugin();
	}

	@Test
	void leftClickWithTheToolDropsTheEgg()
	{
		assertEquals(MINED, run("join Steve", "hold Steve DIAMOND_PICKAXE", "click Steve left"));
	}

	@Test
	void infoAndHelpShowTheMessagesWithTheVersion()
	{
		List<String> shown = MESSAGES.stream().map(m -> "[console] " + m).toList();
		assertEquals(shown, run("/mde"));
		assertEquals(shown, run("/mineabledragonegg help"));
		assertEquals(List.of(), run("/mde nothing"));
	}

	@Test
	void debugLogsWhatTheListenerDoes()
	{
		assertEquals(List.of("[MineableDragonEgg] Debug mode: true"), run("/mde debug true"));
		run("join Steve");
		List<String> logged = click("DIAMOND_PICKAXE", "left");
		assertEquals("[MineableDragonEgg] Block damage event", logged.get(0));
		assertTrue(logged.get(1).startsWith("[MineableDragonEgg] Dropping a dragon egg at Block{"), logged.get(1));
		assertEquals(MINED, logged.subList(2, 4));

		// With no argument, the debug command prints nothing.
		assertEquals(List.of(), run("/mde debug"));
		assertEquals(List.of("[MineableDragonEgg] Debug mode: false"), run("/mde debug false"));
		assertEquals(MINED, click("DIAMOND_PICKAXE", "left"));
	}

	@Test
	void reloadPicksUpTheChangedTool() throws IOException
	{
		run("join Steve");
		edit("tool: DIAMOND_PICKAXE", "tool: IRON_PICKAXE");
		assertEquals(List.of("[console] \u00a7bConfiguration reloaded."), run("/mde reload"));
		assertEquals(KEPT, click("DIAMOND_PICKAXE", "left"));
		assertEquals(MINED, click("IRON_PICKAXE", "left"));
	}

	@Test
	void clicksMineOnlyAsTheGameModeAllows()
	{
		run("join Steve");
		// In survival a right click leaves the egg. In creative it is the other way round: a left
		// click keeps the egg and a right click mines it.
		assertEquals(KEPT, click("DIAMOND_PICKAXE", "right"));
		run("gamemode Steve creative");
		assertEquals(KEPT, click("DIAMOND_PICKAXE", "left"));
		assertEquals(MINED, click("DIAMOND_PICKAXE", "right"));
	}

	@Test
	void theToolMustMatchAndCarrySilkTouchWhenRequired() throws IOException
	{
		run("join Steve");
		// A wrong tool keeps the egg even before silk touch is required.
		assertEquals(KEPT, click("IRON_PICKAXE", "left"));
		edit("silk-touch-required: false", "silk-touch-required: true");
		run("/mde reload");
		assertEquals(KEPT, click("DIAMOND_PICKAXE", "left"));
		assertEquals(MINED, click("DIAMOND_PICKAXE silk", "left"));
	}

	@Test
	void otherListenersRuleOnTheBreak()
	{
		BreakRule rule = new BreakRule();
		console.getServer().getPluginManager().registerEvent(BlockBreakEvent.class, rule, EventPriority.NORMAL,
			(listener, event) -> rule.onBreak((BlockBreakEvent) event), console.getPlugin(), false);
		run("join Steve");
		rule.cancel = true;
		// A cancelled break keeps the egg. With drops turned off the block still becomes air, but
		// no egg is dropped.
		assertEquals(KEPT, click("DIAMOND_PICKAXE", "left"));
		rule.cancel = false;
		rule.dropItems = false;
		assertEquals(List.of("block: AIR"), click("DIAMOND_PICKAXE", "left"));
	}

	@Test
	void aBlockThatIsNotAnEggIsLeftAlone()
	{
		assertEquals(List.of("block: STONE"), run("join Steve", "block STONE", "hold Steve DIAMOND_PICKAXE", "click Steve left"));
	}

	@Test
	void infoHidesEntriesWithoutPermissionAndFallsBackToTheDefaultLine() throws IOException
	{
		run("join Steve");
		// Steve, joined without op, sees only the first two lines. Renaming the messages key
		// removes that section, so /mde then prints the single default line.
		assertEquals(MESSAGES.subList(0, 2).stream().map(m -> "[Steve] " + m).toList(), run("Steve /mde"));
		edit("messages:", "other:");
		run("/mde reload");
		assertEquals(List.of("[console] [i] \u00a7e\u00a7aMineableDragonEgg v1.0\u00a7e, \u00a7rdragon eggs can be mined"), run("/mde"));
	}

	@Test
	void debugAndReloadNeedAnOperator() throws IOException
	{
		run("join Steve", "join Alex op");
		edit("tool: DIAMOND_PICKAXE", "tool: IRON_PICKAXE");
		// Steve's reload prints nothing and leaves the old tool in effect, as the next click
		// shows.
		assertEquals(List.of(), run("Steve /mde reload"));
		assertEquals(MINED, click("DIAMOND_PICKAXE", "left"));
		assertEquals(List.of("[Alex] \u00a7bConfiguration reloaded."), run("Alex /mde reload"));
		assertEquals(KEPT, click("DIAMOND_PICKAXE", "left"));

		assertEquals(List.of(), run("Steve /mde debug true"));
		assertFalse(MineableDragonEgg.debug);
		assertEquals(List.of("[MineableDragonEgg] Debug mode: true"), run("Alex /mde debug true"));
	}

	@Test
	void theInteractHandlerRunsAtThePriorityThatConfigGivesItsKey() throws Exception
	{
		List<Boolean> cancelledWhenSeen = new ArrayList<>();
		for (String priority : List.of("LOWEST", "HIGHEST"))
		{
			// The interact handler cancels the event. At LOWEST it runs before this NORMAL
			// listener, which then sees the event cancelled; at HIGHEST it runs after. So the list
			// ends as true, false.
			edit("PlayerInteractEvent: LOWEST", "PlayerInteractEvent: " + priority);
			restart();
			console.getServer().getPluginManager().registerEvent(PlayerInteractEvent.class, new Listener() { }, EventPriority.NORMAL,
				(listener, event) -> cancelledWhenSeen.add(((PlayerInteractEvent) event).isCancelled()), console.getPlugin(), false);
			run("join Steve");
			assertEquals(MINED, click("DIAMOND_PICKAXE", "left"));
			// Puts LOWEST back so that the next round's replace finds its text.
			edit("PlayerInteractEvent: " + priority, "PlayerInteractEvent: LOWEST");
		}
		assertEquals(List.of(true, false), cancelledWhenSeen);
	}

	@Test
	void aKeyMissingFromConfigTakesItsHandlersPriorityIntoTheRegistry() throws Exception
	{
		// Removes the interact entry together with its indent and newline. After the restart,
		// PlayerInteractEvent's LOWEST comes from its handler, while BlockDamageEvent takes HIGH
		// from the config.
		edit("  PlayerInteractEvent: LOWEST\n", "");
		edit("BlockDamageEvent: LOWEST", "BlockDamageEvent: HIGH");
		MineableDragonEgg registry = restart();
		Map<String, EventPriority> expected = Map.of("BlockDamageEvent", EventPriority.HIGH, "PlayerInteractEvent", EventPriority.LOWEST);
		assertEquals(expected, registry.getPriorities());
		assertEquals(expected, registry.lookupPriority("PlayerInteractEvent"));
		// setPriority replaces the value and returns the same live map.
		assertEquals(Map.of("BlockDamageEvent", EventPriority.HIGH, "PlayerInteractEvent", EventPriority.MONITOR),
			registry.setPriority("PlayerInteractEvent", EventPriority.MONITOR));
	}
}
