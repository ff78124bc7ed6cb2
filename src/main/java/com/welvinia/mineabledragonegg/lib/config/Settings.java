package com.welvinia.mineabledragonegg.lib.config;

/**
 * The flag that the reflection helper's checks read.
 */
public class Settings {

    /**
     * Static, so one value serves the whole class loader; it starts false.
     */
    public static boolean flag;

}
