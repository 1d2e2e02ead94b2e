/*
 * Eagerly created, process-wide holder of one Gson instance.
 */
package com.peldevia.common.core;

import com.google.gson.Gson;

/**
 * Holds the app's configured Gson for the common code.
 */
public final class GsonRegistry {

    private static final GsonRegistry INSTANCE = new GsonRegistry();

    /**
     * A default Gson until setGson replaces it; callers that kept the old instance go on using it.
     */
    private Gson gson = new Gson();

    public static GsonRegistry getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }
}
