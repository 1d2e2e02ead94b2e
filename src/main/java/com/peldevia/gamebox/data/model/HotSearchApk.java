/*
 * Extends Apk with two client-side values; being transient, they are neither read from nor written
 * to JSON by Gson.
 */
package com.peldevia.gamebox.data.model;

/**
 * A game of the hot-search list; the rank and its colour are set on the client.
 */
public class HotSearchApk extends Apk {
    private transient int index;
    private transient int color;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        // Observers hear of index changes; setColor notifies no one.
        notifyChange(49);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
