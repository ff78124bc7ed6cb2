/*
 * Checks the name tables that map 1.17 server names to their mapped forms. These cover class names
 * in dotted, slashed, descriptor and array form, and method names chosen by owner and parameter
 * types. They also cover field names looked up through a class's superclasses.
 */
package com.welvinia.mineabledragonegg.remap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.server.level.EntityPlayer;
import org.junit.jupiter.api.Test;

class NameRemapperTest
{
	/**
	 * An empty subclass, showing that a field mapped on EntityPlayer is also found from a class
	 * below it.
	 */
	static class Subclass extends EntityPlayer
	{
	}

	@Test
	void aMappedClassKeepsTheCallersForm()
	{
		assertEquals("net.minecraft.network.chat.IChatBaseComponent",
			NameRemapper.remapDescriptor("net.minecraft.server.v1_17_R1.IChatBaseComponent"));
		assertEquals("net/minecraft/network/chat/IChatBaseComponent$ChatSerializer",
			NameRemapper.remapDescriptor("net/minecraft/server/v1_17_R1/IChatBaseComponent$ChatSerializer"));
		assertEquals("Lnet/minecraft/network/chat/IChatBaseComponent;",
			NameRemapper.remapDescriptor("Lnet/minecraft/server/v1_17_R1/IChatBaseComponent;"));
		// The array brackets stay in front of the mapped descriptor.
		assertEquals("[[Lnet/minecraft/network/chat/IChatBaseComponent;",
			NameRemapper.remapDescriptor("[[Lnet/minecraft/server/v1_17_R1/IChatBaseComponent;"));
	}

	@Test
	void primitiveArraysAndUnmappedClassesStayAsTheyAre()
	{
		assertEquals("[I", NameRemapper.remapDescriptor("[I"));
		assertEquals("Ljava/lang/String;", NameRemapper.remapDescriptor("Ljava/lang/String;"));
	}

	@Test
	void methodsMapByNameAndParameters()
	{
		Class<?> serializer = IChatBaseComponent.ChatSerializer.class;
		assertEquals("a", NameRemapper.remapMethod("fromJson", serializer, new Class[]{String.class}));
		// With an Object parameter no entry matches, so the name comes back unchanged.
		assertEquals("fromJson", NameRemapper.remapMethod("fromJson", serializer, new Class[]{Object.class}));
		assertEquals("toJson", NameRemapper.remapMethod("toJson", serializer, new Class[]{String.class}));
	}

	@Test
	void fieldsMapOnTheClassAndThroughItsSubclasses()
	{
		assertEquals("b", NameRemapper.remapField(EntityPlayer.class, "connection"));
		assertEquals("b", NameRemapper.remapField(Subclass.class, "connection"));
		// A field without an entry keeps its name.
		assertEquals("level", NameRemapper.remapField(Subclass.class, "level"));
	}
}
