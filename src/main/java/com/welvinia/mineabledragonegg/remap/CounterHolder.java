package com.welvinia.mineabledragonegg.remap;

/**
 * Counts the lookups that failed.
 */
public class CounterHolder {

    /**
     * Static and starts at zero; nothing here resets it.
     */
    public static int failureCount;

}
