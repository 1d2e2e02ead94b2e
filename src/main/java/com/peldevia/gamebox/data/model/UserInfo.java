/*
 * Holds a user's profile and session parsed from JSON, and acts as a data-binding Observable. Each
 * setter stores its value and then passes a fixed property id to notifyChange. That method
 * forwards the id to every callback registered through addOnPropertyChangedCallback. The callback
 * registry is shared state guarded by the object's monitor, because notifyChange and both callback
 * methods are synchronized.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo implements Observable {
    @SerializedName("create_time")
    private Long createTime;
    @Expose
    private Object birthday;
    @Expose
    private String avatar;
    @Expose
    private String name;
    @SerializedName("is_new")
    private int isNew;
    @Expose
    private String phone;
    @Expose
    private String nickname;
    @Expose
    private String email;
    @Expose
    private int status;
    @Expose
    private int id;
    @Expose
    private String session;
    @SerializedName("update_time")
    private Long updateTime;
    @Expose
    private String sex;
    @SerializedName("device_id")
    private String deviceId;


    /**
     * Transient, so neither Gson nor Java serialization writes or restores it; the null checks
     * below re-create it for any instance that arrives without it.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        // The notification comes after the assignment, so a listener that calls the getter sees
        // the new avatar.
        notifyChange(4);
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
        notifyChange(5);
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
        notifyChange(17);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        notifyChange(21);

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyChange(30);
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyChange(61);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyChange(65);
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
        notifyChange(78);
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
        notifyChange(79);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyChange(91);
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
        notifyChange(99);
    }
    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
        // The id passed must match the binding id for this property; a different number would
        // signal a change to some other property.
        notifyChange(55);
    }

    // propertyId is the generated data-binding id of the changed property
    private synchronized void notifyChange(int propertyId) {
        // On a freshly built registry the notification simply reaches no callbacks.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(
            OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(
            OnPropertyChangedCallback callback) {
        // Removing from a null registry does nothing and creates no registry, since there would be
        // nothing to remove.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
