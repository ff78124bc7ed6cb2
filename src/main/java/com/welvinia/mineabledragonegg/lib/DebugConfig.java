package com.welvinia.mineabledragonegg.lib;

/**
 * Whether the library parts print the stack traces of the failures they recover from.
 */
public class DebugConfig {

    /**
     * Static and not final, so it starts false and any class may set it.
     */
    public static boolean debug;

}
