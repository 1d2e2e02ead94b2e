/*
 * Holds one comment record with content, a score, a fabulous flag and count, the writing user and
 * an optional linked game, exposed as data-binding observable properties. Gson annotations map
 * create_time and fabulous_num to their fields. Each setter stores the value and then calls
 * notifyChange with the property's fixed id. That call reaches callbacks kept in a lazily
 * recreated PropertyChangeRegistry, under the instance lock.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Comment implements Observable {
    @Expose
    private String content;
    @SerializedName("create_time")
    private Long createTime;
    @Expose
    private int fabulous;
    /**
     * Primitive long behind a Long getter and setter: the getter boxes the value, and
     * setFabulousNum(null) throws NullPointerException while unboxing.
     */
    @SerializedName("fabulous_num")
    private long fabulousNum;
    @Expose
    private Long id;
    @Expose
    private int score;
    @Expose
    private UserInfo user;
    /**
     * game has no Gson annotation, unlike the other fields; its setter notifies id 37.
     */
    private Apk game;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        content = value;
        notifyChange(14);
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long value) {
        createTime = value;
        notifyChange(17);
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int value) {
        fabulous = value;
        notifyChange(32);
    }

    public Long getFabulousNum() {
        return fabulousNum;
    }

    public void setFabulousNum(Long value) {
        fabulousNum = value;
        notifyChange(33);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        id = value;
        notifyChange(48);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int value) {
        score = value;
        notifyChange(76);
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo value) {
        user = value;
        notifyChange(101);
    }

    /**
     * transient so Gson leaves it out; the methods below recreate it when it is null.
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
        // Removing a callback never creates a registry.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    public Apk getGame() {
        return game;
    }

    public void setGame(Apk value) {
        game = value;
        notifyChange(37);
    }
}
