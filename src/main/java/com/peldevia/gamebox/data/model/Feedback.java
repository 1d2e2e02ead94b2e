/*
 * Observable data binding model that pairs a type string with an int checked value; each setter
 * assigns its field and then notifies registered callbacks with the property's fixed id. The
 * transient registry is created lazily under the instance lock, so callbacks can be added before
 * any change, and removal does nothing when no registry exists.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

public class Feedback implements Observable {
    private String type;
    /**
     * Plain int, so it reads 0 until set; the code puts no range on it.
     */
    private int checked;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyChange(96);
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
        notifyChange(7);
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
}
