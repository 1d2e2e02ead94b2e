/*
 * Carries the four JSON fields of a home-page block and copies them through a Parcel, reading them
 * back in the order they were written.
 */
package com.peldevia.gamebox.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A home-page block: its type names the layout style ("style_home_1_gridview" ...), its id is
 * asked for its games through block/content.
 */
public class Block implements Parcelable {
    /**
     * An absent id leaves this at 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("background")
    private String background;

    public Block() {
    }

    /**
     * Same order as writeToParcel: id, name, type, background.
     */
    protected Block(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        background = in.readString();
    }

    /**
     * Rebuilds each Block through the protected constructor when it is read from a Parcel.
     */
    public static final Creator<Block> CREATOR = new Creator<Block>() {
        @Override
        public Block createFromParcel(Parcel in) {
            return new Block(in);
        }

        @Override
        public Block[] newArray(int size) {
            return new Block[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getBackground() {
        return background;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(background);
    }
}
