/*
 * Checks the reflection helper against a running 1.17 server. It tests that getHandle returns the
 * player's own server entity, that class names resolve under the server's version or give null
 * when unknown, and that invokeLookup turns text into a chat component.
 */
package com.welvinia.mineabledragonegg.reflect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;

import net.minecraft.network.chat.IChatBaseComponent;
import org.bukkit.craftbukkit.Console;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The helper reads the server's version when it loads, so each test starts a server first. */
class ReflectionHelperTest
{
	@TempDir
	File dir;

	private CraftServer server;

	@BeforeEach
	void start() throws Exception
	{
		// The console's output is thrown away; only its server object is kept.
		server = new Console(dir, new PrintStream(OutputStream.nullOutputStream())).getServer();
	}

	@Test
	void getHandleGivesThePlayersServerSideEntity()
	{
		server.join("Steve", false);
		server.join("Alex", false);
		CraftPlayer steve = server.getPlayer("Steve");
		assertSame(steve.getHandle(), ReflectionHelper.getHandle(steve));
		// Alex's handle must differ from Steve's, so the helper cannot be returning one shared
		// entity.
		assertNotSame(steve.getHandle(), ReflectionHelper.getHandle(server.getPlayer("Alex")));
	}

	@Test
	void classesResolveUnderTheServersVersion()
	{
		assertSame(CraftPlayer.class, ReflectionHelper.resolvePrefixedClass("entity.CraftPlayer"));
		assertSame(IChatBaseComponent.class, ReflectionHelper.resolveClass("IChatBaseComponent"));
		// An unknown name gives null, not an exception.
		assertNull(ReflectionHelper.resolveClass("NoSuchComponent"));
	}

	@Test
	void invokeLookupMakesAChatComponentFromText()
	{
		assertEquals("Hello", ((IChatBaseComponent) ReflectionHelper.invokeLookup("Hello")).getString());
		// Text containing double quotes gives null instead of a component.
		assertNull(ReflectionHelper.invokeLookup("a \"quoted\" word"));
	}
}
