/*
 * News record that Gson fills from JSON and data binding observes. Snake-case JSON keys map to
 * camel-case fields through SerializedName, while the remaining fields keep their own names as
 * keys. Every setter writes its field and then reports the change to registered callbacks under
 * that property's fixed id, the same ids other models in the package use for fields of the same
 * name, such as 48 for id. The transient registry is created lazily and guarded by the instance
 * lock.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameNews implements Observable {
    /**
     * Expose only takes effect when Gson is built to exclude fields lacking it; otherwise the
     * field name alone sets the JSON key.
     */
    @Expose
    private String author;
    @Expose
    private String content;
    @SerializedName("create_account")
    private int createAccount;
    /**
     * Boxed Long, so a missing key leaves null rather than 0; unboxing it into a long then throws
     * NullPointerException.
     */
    @SerializedName("create_time")
    private Long createTime;
    @SerializedName("game_id")
    private int gameId;
    @SerializedName("game_name")
    private String gameName;
    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private String remark;
    @Expose
    private String source;
    @Expose
    private int status;
    @Expose
    private String type;
    @SerializedName("update_time")
    private Long updateTime;
    @Expose
    private String uri;

    /**
     * Plain int, so an absent view_num reads as 0.
     */
    @SerializedName("view_num")
    private int viewNum;
    /**
     * Transient and not copied anywhere, so callbacks registered here belong only to this
     * in-memory instance.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
        notifyChange(3);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyChange(14);
    }

    public int getCreateAccount() {
        return createAccount;
    }

    public void setCreateAccount(int createAccount) {
        this.createAccount = createAccount;
        notifyChange(16);
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
        notifyChange(17);
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
        notifyChange(38);
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
        notifyChange(39);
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyChange(75);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
        notifyChange(87);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyChange(91);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        notifyChange(96);
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
        notifyChange(99);
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
        notifyChange(108);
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
        // Without a registry there is nothing to remove, so none is created here.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        // Like the other setters, notifies even when the new value equals the old one.
        this.uri = uri;
        notifyChange(100);
    }
}
