/*
 * A header row that data binding can observe. It holds a name, a count, a downloading flag and an
 * expanded flag. setCount and setExpanded send a property-change notice with a fixed id to every
 * registered callback, so bound views can update. A parcel stores only the name, count and
 * downloading flag, so a header read back from a parcel starts with expanded false.
 */
package com.peldevia.gamebox.module.common.download.list;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Parcel;
import android.os.Parcelable;

public class SectionHeader implements Observable, Parcelable {

    public static final Creator<SectionHeader> CREATOR = new Creator<SectionHeader>() {
        @Override
        public SectionHeader createFromParcel(Parcel in) {
            return new SectionHeader(in);
        }

        @Override
        public SectionHeader[] newArray(int size) {
            return new SectionHeader[size];
        }
    };
    private String name;
    private int count;
    private boolean downloading;
    private boolean expanded;

    public SectionHeader() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: the string, the int, then the byte,
     * where any byte other than 0 means true.
     */
    protected SectionHeader(Parcel in) {
        name = in.readString();
        count = in.readInt();
        downloading = in.readByte() != 0;
    }

    public SectionHeader(String name, int count, boolean downloading) {
        this.name = name;
        this.count = count;
        this.downloading = downloading;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeByte((byte) (downloading ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;

        notifyPropertyChanged(23);
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * The methods below create a new registry before use if this field is null, and removal does
     * nothing when it is null. Being synchronized, adding, removing and notifying never run on the
     * same header at the same time.
     */
    private transient PropertyChangeRegistry changeRegistry = new PropertyChangeRegistry();

    private synchronized void notifyPropertyChanged(int fieldId) {
        if (changeRegistry == null) {
            changeRegistry = new PropertyChangeRegistry();
        }
        changeRegistry.notifyChange(this, fieldId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (changeRegistry == null) {
            changeRegistry = new PropertyChangeRegistry();
        }
        changeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (changeRegistry != null) {
            changeRegistry.remove(callback);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The downloads fragment uses this flag: expanded means a header tap pauses all downloads, and
     * collapsed means it resumes cancelled ones.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        notifyPropertyChanged(27);
    }


}
