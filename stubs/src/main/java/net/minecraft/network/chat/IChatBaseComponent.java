// Stand-in for a Minecraft 1.17 server's chat component (no server can be had here): the reflection
// helper reaches ChatSerializer by name and calls its static a(String), which the name tables map
// fromJson(String) to.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {
    /** The component's text. */
    String getString();

    class ChatSerializer {
        /** Reads chat JSON, a text object such as {"text":"Hello"}, into a component holding its text. */
        public static IChatBaseComponent a(String json) {
            // Reads only a text object; the game's serializer accepts other JSON too.
            String text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
            return () -> text;
        }
    }
}
