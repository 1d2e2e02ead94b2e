/*
 * Keeps one shared string set for the whole process behind synchronized methods, so threads can
 * add, remove and query names without locking themselves.
 */
package com.peldevia.gamebox.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * A process-wide set of names, e.g. of the screens that are open now.
 */
public final class StringSetRegistry {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final StringSetRegistry INSTANCE = new StringSetRegistry();

    private final Set<String> values = new HashSet<>();

    public static StringSetRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Adding a name that is already present and removing one that is absent both leave the set
     * unchanged.
     */
    public synchronized void addValue(String value) {
        values.add(value);
    }

    public synchronized void removeValue(String value) {
        values.remove(value);
    }

    public synchronized boolean containsValue(String value) {
        return values.contains(value);
    }
}
