/*
 * Holds the four text values of a dialog (title, content, cancel and confirm labels) as an
 * observable data binding model. Each setter stores its value and then calls notifyChange with
 * that property's fixed id, which passes the change to every callback added through
 * addOnPropertyChangedCallback. The registry lives in a transient field that is created lazily
 * wherever it may be null, and the three registry methods synchronize on the instance.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

public class Dialog implements Observable {
    private String title;
    private String content;
    private String cancel;
    private String confirm;
    /**
     * Transient, so serializers such as Gson skip it; the null checks below rebuild it whenever it
     * is absent.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // Notifies only after the assignment, so a callback that reads getTitle sees the new
        // value.
        notifyChange(93);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyChange(14);
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
        notifyChange(6);
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
        notifyChange(12);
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
