/*
 * Checks the version helpers against a 1.17 server with a plug-in at version 1.0. It covers the
 * version tag, exact and ranged server-version matches, and whether the plug-in meets a required
 * version, either leniently or strictly.
 */
package com.welvinia.mineabledragonegg.version.check;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

import org.bukkit.craftbukkit.Console;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server's version is parsed once and cached, so each test asks only through the server's own tag. */
class VersionCheckTest
{
	@TempDir
	File dir;

	private Plugin plugin;

	@BeforeEach
	void start() throws Exception
	{
		// Starting a console sets up the server whose tag VersionCheck reads.
		plugin = new Console(dir, new PrintStream(OutputStream.nullOutputStream())).getPlugin();
	}

	@Test
	void theServerIs1_17()
	{
		assertEquals("v1_17_R1", VersionCheck.getVersionTag());
		assertTrue(VersionCheck.matchesServerVersion(1, 17));
		assertFalse(VersionCheck.matchesServerVersion(1, 16));
		assertFalse(VersionCheck.matchesServerVersion(2, 17));
	}

	@Test
	void atLeastAndAtMostCompareMajorThenMinor()
	{
		assertTrue(VersionCheck.isServerAtLeast(1, 13));
		assertTrue(VersionCheck.isServerAtLeast(1, 17));
		assertFalse(VersionCheck.isServerAtLeast(1, 18));
		// Major is compared first: 0.20 counts as below 1.17 even though its minor is larger, and
		// 2.0 counts as above it.
		assertTrue(VersionCheck.isServerAtLeast(0, 20));
		assertFalse(VersionCheck.isServerAtLeast(2, 0));

		assertFalse(VersionCheck.isServerAtMost(1, 16));
		assertTrue(VersionCheck.isServerAtMost(1, 17));
		assertTrue(VersionCheck.isServerAtMost(2, 0));
		// isServerAtMost mirrors this: server 1.17 is at most 2.0 but not at most 0.20.
		assertFalse(VersionCheck.isServerAtMost(0, 20));
	}

	@Test
	void thePluginMeetsVersionsUpToItsOwn()
	{
		assertTrue(VersionCheck.checkPluginVersion(plugin, "0.9"));
		assertTrue(VersionCheck.checkPluginVersion(plugin, "1.0"));
		assertFalse(VersionCheck.checkPluginVersion(plugin, "1.1"));
		assertFalse(VersionCheck.checkPluginVersion(plugin, "2.0"));
		// A version ending in a dot is met when its major is the plug-in's or lower, so 1. passes
		// here and 2. does not.
		assertTrue(VersionCheck.checkPluginVersion(plugin, "1."));
		assertFalse(VersionCheck.checkPluginVersion(plugin, "2."));
	}

	@Test
	void theStrictCheckWantsTheSameMajor()
	{
		// Strict also needs the same major, so 0.9 fails here even though the lenient check passes
		// it.
		assertFalse(VersionCheck.checkPluginVersionStrict(plugin, "0.9", true));
		assertTrue(VersionCheck.checkPluginVersionStrict(plugin, "1.0", true));
		assertFalse(VersionCheck.checkPluginVersionStrict(plugin, "1.1", true));
		assertTrue(VersionCheck.checkPluginVersionStrict(plugin, "1.", true));
		assertFalse(VersionCheck.checkPluginVersionStrict(plugin, "2.0", true));
	}

	@Test
	void aVersionThatDoesNotParseAsksForNothingUnlessStrict()
	{
		assertTrue(VersionCheck.checkPluginVersion(plugin, "one"));
		// Text that does not parse passes the lenient check and fails the strict one.
		assertFalse(VersionCheck.checkPluginVersionStrict(plugin, "one", true));
	}
}
