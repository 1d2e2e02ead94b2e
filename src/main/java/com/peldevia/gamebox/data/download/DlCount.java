/*
 * Observable summary of a group of downloads: a count, an overall progress value, a downloading
 * flag and the list of DlApk entries. Each setter stores its value and fires a binding
 * notification with its own property id. The four-argument constructor assigns the fields without
 * notifying anyone.
 */
package com.peldevia.gamebox.data.download;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import java.util.List;

public class DlCount implements Observable{

    private int count;
    private float allProgress;
    private boolean isDownloading;
    /**
     * Stored and returned as the same reference. Changes made to the list itself trigger no
     * notification; only setMList does.
     */
    private List<DlApk> mList;




    public DlCount() {
    }

    /**
     * Argument order differs from field order: the list comes before the downloading flag.
     */
    public DlCount(int count, float allProgress, List<DlApk> mList, boolean isDownloading) {
        this.count = count;
        this.allProgress = allProgress;
        this.isDownloading = isDownloading;
        this.mList = mList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(15);
    }

    public float getAllProgress() {
        return allProgress;
    }

    public void setAllProgress(float allProgress) {
        this.allProgress = allProgress;
        notifyPropertyChanged(1);
    }

    public List<DlApk> getMList() {
        return mList;
    }

    public void setMList(List<DlApk> mList) {
        this.mList = mList;
        notifyPropertyChanged(59);
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
        notifyPropertyChanged(27);
    }

    /**
     * Created at construction. It is transient, so it is null after Java deserialization and is
     * rebuilt on first use.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Private, so only the setters here can trigger updates; callbacks run synchronously while
     * this object's lock is held.
     */
    private synchronized void notifyPropertyChanged(int propertyId) {
        if (propertyChangeRegistry == null)
            propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        if (propertyChangeRegistry == null)
            propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.add(onPropertyChangedCallback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        // Removing does nothing when no registry exists.
        if (propertyChangeRegistry != null)
            propertyChangeRegistry.remove(onPropertyChangedCallback);
    }

    @Override
    public String toString() {
        // Includes the list's own string form, which calls toString on each DlApk.
        return "DlCount{" +
                "count=" + count +
                ", allProgress=" + allProgress +
                ", isDownloading=" + isDownloading +
                ", mList=" + mList +
                '}';
    }
}
