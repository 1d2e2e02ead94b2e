/*
 * Holds a record with a title, content, author, linked game, start and end times and a view count,
 * exposed as data-binding observable properties. The fields carry Gson annotations, so Gson reads
 * and writes them directly, while the setters are the path for later changes. Each setter stores
 * its value and then calls notifyChange with that property's fixed id. Callbacks added through
 * addOnPropertyChangedCallback live in a PropertyChangeRegistry that is recreated whenever it is
 * null. All three registry methods synchronize on the instance.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityInfo implements Observable {
    @Expose
    private String author;
    @Expose
    private String content;
    @SerializedName("create_account")
    private int createAccount;
    /**
     * Boxed Long, so a time missing from the data stays null instead of defaulting to 0.
     */
    @SerializedName("create_time")
    private Long createTime;
    @SerializedName("end_time")
    private Long endTime;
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
    @SerializedName("start_time")
    private Long startTime;
    @Expose
    private int status;
    @Expose
    private String type;
    @SerializedName("update_time")
    private Long updateTime;
    @Expose
    private String uri;
    @SerializedName("view_num")
    private int viewNum;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        author = value;
        // Each setter assigns first and then notifies, so a callback that reads the getter sees
        // the new value. The id passed is fixed per property and shared across these model
        // classes; for example, name uses 60 here, in Apk and in Contact.
        notifyChange(3);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        content = value;
        notifyChange(14);
    }

    public int getCreateAccount() {
        return createAccount;
    }

    public void setCreateAccount(int value) {
        createAccount = value;
        notifyChange(16);
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long value) {
        createTime = value;
        notifyChange(17);
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long value) {
        endTime = value;
        notifyChange(31);
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int value) {
        gameId = value;
        notifyChange(38);
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String value) {
        gameName = value;
        notifyChange(39);
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
        notifyChange(48);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
        notifyChange(60);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        remark = value;
        notifyChange(75);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        source = value;
        notifyChange(87);
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long value) {
        startTime = value;
        notifyChange(90);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
        notifyChange(91);
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
        notifyChange(96);
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long value) {
        updateTime = value;
        notifyChange(99);
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int value) {
        viewNum = value;
        notifyChange(108);
    }

    /**
     * transient keeps Gson from reading or writing the registry; the null checks below recreate it
     * whenever it is null before use.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Synchronized on the instance, so callbacks run while this object's lock is held and cannot
     * interleave with add or remove.
     */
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
        // Removing before any registry exists is a no-op rather than creating one.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        uri = value;
        notifyChange(100);
    }
}
