/*
 * Game type record with an id and name, read by Gson from keys id and name, observed by data
 * binding and passed between Android components as a Parcelable. Setters notify callbacks with the
 * same property ids used for id and name elsewhere in the package. The Parcel constructor reads id
 * then name, the order writeToParcel writes them; changing either side alone would misread the
 * parcel.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameType implements Observable, Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public GameType() {
    }

    /**
     * Field initializers run first, so the parcelled copy gets a fresh, empty callback registry.
     */
    protected GameType(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<GameType> CREATOR = new Creator<GameType>() {
        @Override
        public GameType createFromParcel(Parcel in) {
            return new GameType(in);
        }

        @Override
        public GameType[] newArray(int size) {
            return new GameType[size];
        }
    };

    /**
     * Static accessor returning the same CREATOR instance the framework uses.
     */
    public static Parcelable.Creator<GameType> getCreator() {
        return CREATOR;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        notifyChange(48);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange(60);
    }

    // propertyId is the generated data binding id of the changed property
    private synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
