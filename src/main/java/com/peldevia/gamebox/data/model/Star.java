/*
 * Gson model for one star bucket of a game's rating; num is filled from the JSON field of the same
 * name.
 */
package com.peldevia.gamebox.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * How many ratings gave one star count; GameScore lists them from one star to five.
 */
public class Star {
    @SerializedName("num")
    private int num;

    public int getNum() {
        return num;
    }
}
