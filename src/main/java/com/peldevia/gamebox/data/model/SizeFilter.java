/*
 * Gson fills id and name from the annotated keys; afterwards only the name can be changed.
 */
package com.peldevia.gamebox.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A game-size range of the filter page; its id goes out as size_id.
 */
public class SizeFilter {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
