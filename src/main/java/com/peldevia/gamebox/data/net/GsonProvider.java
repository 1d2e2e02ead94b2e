/*
 * Holds one default Gson made by GsonBuilder with no options; getInstance shares a lazily created
 * instance, and the public constructor can also make separate ones.
 */
package com.peldevia.gamebox.data.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonProvider {

    private static final String TAG = "a";
    private Gson gson;
    private static GsonProvider instance;

    public static GsonProvider getInstance() {
        if (null == instance) {
            synchronized (GsonProvider.class) {
                instance = new GsonProvider();
            }
        }
        return instance;

    }

    public GsonProvider() {
        gson = new GsonBuilder().create();
    }

    public Gson getGson() {
        return gson;
    }
}
