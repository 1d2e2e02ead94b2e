/*
 * Observable rebate record with id, game name, recharge amount, creation time and progress text.
 * Its fields carry no SerializedName, so Gson maps them by their snake-case field names directly.
 * Each setter stores the value and then notifies registered callbacks with a fixed property id,
 * and the transient registry is created lazily under the instance lock.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

public class MyRebate implements Observable {
    private int id;
    private String game_name;
    /**
     * A float amount, so values such as 0.1 are stored approximately and may need rounding for
     * display.
     */
    private float recharge_money;
    /**
     * Primitive long, so a missing value is 0 rather than null, unlike the boxed times in other
     * models.
     */
    private long create_time;
    private String progress;
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public float getRecharge_money() {
        return recharge_money;
    }

    public void setRecharge_money(float recharge_money) {
        this.recharge_money = recharge_money;
        notifyChange(72);
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
        notifyChange(18);
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
        notifyChange(68);
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
        notifyChange(40);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        notifyChange(48);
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
