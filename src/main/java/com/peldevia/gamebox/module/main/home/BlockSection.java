/*
 * Groups a list of games under a block id and a title, and implements the data binding Observable
 * interface by hand through a PropertyChangeRegistry. Only setTitle raises a change, so bound
 * views are not notified when items or blockId are assigned directly.
 */
package com.peldevia.gamebox.module.main.home;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.peldevia.gamebox.data.download.DlApk;

import java.util.List;

public class BlockSection implements Observable {
    public int blockId;
    public String title;
    /**
     * Marked transient and may be null, so the methods below create it lazily, and removing a
     * callback from a null registry does nothing.
     */
    private transient PropertyChangeRegistry registry = new PropertyChangeRegistry();
    public List<DlApk> items;

    public BlockSection(List<DlApk> items, int id) {
        this.items = items;
        this.blockId = id;
    }


    public List<DlApk> getItems() {
        return items;
    }

    /**
     * This method and the add and remove methods share the object's lock, so the lazy creation of
     * the registry cannot race.
     */
    synchronized private void notifyChange(int fieldId) {
        if (this.registry == null) {
            this.registry = new PropertyChangeRegistry();
        }
        this.registry.notifyChange(this, fieldId);
    }

    synchronized public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (this.registry == null) {
            this.registry = new PropertyChangeRegistry();
        }

        this.registry.add(callback);
    }

    synchronized public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (this.registry != null) {
            this.registry.remove(callback);
        }

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // data binding field id of the title
        notifyChange(60);
    }

}
