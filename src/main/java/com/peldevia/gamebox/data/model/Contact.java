/*
 * Holds three string values, contact, name and type, as data-binding observable properties marked
 * with Gson's @Expose. Each setter stores the value and then calls notifyChange with that
 * property's fixed id. That call reaches callbacks held in a PropertyChangeRegistry, which the
 * synchronized methods recreate when it is null.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.Expose;

public class Contact implements Observable {
    @Expose
    private String contact;
    @Expose
    private String name;
    @Expose
    private String type;

    public String getContact() {
        return contact;
    }

    public void setContact(String value) {
        contact = value;
        notifyChange(13);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
        notifyChange(60);
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
        notifyChange(96);
    }

    /**
     * transient so Gson skips it; created eagerly here and again lazily if found null.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    private synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(
            Observable.OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(
            Observable.OnPropertyChangedCallback callback) {
        // With no registry nothing is registered, so removal simply does nothing.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
