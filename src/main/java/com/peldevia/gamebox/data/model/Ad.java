/*
 * Holds the ad fields Gson fills from the annotated JSON keys and lets an Ad travel inside a
 * Parcel. The protected constructor and writeToParcel form a pair that must agree field by field.
 */
package com.peldevia.gamebox.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A banner or start ad. skip_type "GameDetails" opens game_id, "OutChain" opens url.
 */
public class Ad implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("skip_type")
    private String skipType;
    /**
     * An absent game_id leaves this at 0.
     */
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("url")
    private String url;

    public Ad() {
    }

    /**
     * Reads in the exact order writeToParcel writes: name, thumb, skipType, gameId, url; a change
     * to one order must be mirrored in the other.
     */
    protected Ad(Parcel in) {
        name = in.readString();
        thumb = in.readString();
        skipType = in.readString();
        gameId = in.readInt();
        url = in.readString();
    }

    /**
     * Rebuilds each Ad through the protected constructor when it is read from a Parcel.
     */
    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel in) {
            return new Ad(in);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSkipType() {
        return skipType;
    }

    public int getGameId() {
        return gameId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(skipType);
        dest.writeInt(gameId);
        dest.writeString(url);
    }
}
