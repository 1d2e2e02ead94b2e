/*
 * Bundles a game, a named subject holding a list of games, and a type string. Both this class and
 * its nested VestSubject are Parcelable, so they can be passed between Android components. Vest
 * writes its game and subject as nested parcelables, and VestSubject writes its games as a typed
 * list, so the whole tree is copied in one parcel.
 */
package com.peldevia.gamebox.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peldevia.gamebox.data.download.DlApk;

import java.util.List;

public class Vest implements Parcelable {
    private DlApk game;
    private VestSubject subject;
    private String type;

    public DlApk getGame() {
        return game;
    }

    public void setGame(DlApk game) {
        this.game = game;
    }

    public VestSubject getSubject() {
        return subject;
    }

    public void setSubject(VestSubject subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes game, then subject, then type; the Parcel constructor must read in this same
        // order or fields will be misassigned.
        dest.writeParcelable(this.game, flags);
        dest.writeParcelable(this.subject, flags);
        dest.writeString(this.type);
    }

    public Vest() {
    }

    protected Vest(Parcel in) {
        // Class loaders are passed so readParcelable can find each nested type's CREATOR; a null
        // written by writeParcelable reads back as null.
        this.game = in.readParcelable(DlApk.class.getClassLoader());
        this.subject = in.readParcelable(VestSubject.class.getClassLoader());
        this.type = in.readString();
    }

    public static final Parcelable.Creator<Vest> CREATOR = new Parcelable.Creator<Vest>() {
        @Override
        public Vest createFromParcel(Parcel source) {
            return new Vest(source);
        }

        @Override
        public Vest[] newArray(int size) {
            return new Vest[size];
        }
    };

    public static class VestSubject implements Parcelable {
        @SerializedName("games")
        private List<DlApk> games;
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DlApk> getGames() {
            return games;
        }

        public void setGames(List<DlApk> games) {
            this.games = games;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
            // that back into null, so an absent games list stays absent.
            dest.writeTypedList(this.games);
        }

        public VestSubject() {
        }

        protected VestSubject(Parcel in) {
            this.name = in.readString();
            // Reads name before games to match writeToParcel; DlApk.CREATOR rebuilds each game in
            // the list.
            this.games = in.createTypedArrayList(DlApk.CREATOR);
        }

        public static final Parcelable.Creator<VestSubject> CREATOR = new Parcelable.Creator<VestSubject>() {
            @Override
            public VestSubject createFromParcel(Parcel source) {
                return new VestSubject(source);
            }

            @Override
            public VestSubject[] newArray(int size) {
                return new VestSubject[size];
            }
        };
    }
}
