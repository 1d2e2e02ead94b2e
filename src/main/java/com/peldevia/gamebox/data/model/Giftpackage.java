/*
 * Gift package record that Gson fills from JSON and data binding observes. It embeds the related
 * game object alongside the flat gameId and gameName, plus code counts, start, end and audit
 * times, and usage text. Snake-case keys map to camel-case fields through SerializedName, and the
 * rest keep their own names as keys. Every setter writes its field and then notifies callbacks
 * registered on this instance with the property's fixed id, while the notify, add and remove
 * methods synchronize on the instance and lazily create the transient registry.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peldevia.gamebox.data.download.DlApk;

public class Giftpackage implements Observable {

    /**
     * Nested object read from the game key; it may be null if the JSON leaves it out,
     * independently of gameId being set.
     */
    @Expose
    private DlApk game;

    @Expose
    private String code;

    /**
     * codeNum and receiveCodeNum are separate plain ints, both 0 when absent; the code here keeps
     * no relation between them.
     */
    @SerializedName("code_num")
    private int codeNum;

    @Expose
    private String content;

    @SerializedName("create_account")
    private int createAccount;

    /**
     * All four time fields are boxed Long, so absent keys give null and unboxing then throws
     * NullPointerException.
     */
    @SerializedName("create_time")
    private Long createTime;

    @SerializedName("end_time")
    private Long endTime;

    @SerializedName("game_id")
    private int gameId;

    @SerializedName("game_name")
    private String gameName;

    /**
     * Uses the same JSON keys as GiftType's type id and name.
     */
    @SerializedName("giftpackage_type_id")
    private int giftpackageTypeId;

    @SerializedName("giftpackage_type_name")
    private String giftpackageTypeName;

    @Expose
    private int id;

    @Expose
    private String name;

    @Expose
    private String precautions;

    @SerializedName("receive_code_num")
    private int receiveCodeNum;

    @Expose
    private String remark;

    @SerializedName("start_time")
    private Long startTime;

    @Expose
    private int status;

    @SerializedName("update_time")
    private Long updateTime;

    @SerializedName("way_of_use")
    private String wayOfUse;

    /**
     * Transient, so Gson skips it; the field initializer supplies it, and the methods below
     * recreate it if it is ever null.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();


    public DlApk getGame() {
        return game;
    }

    public void setGame(DlApk game) {
        this.game = game;
        // Replacing the game object notifies; edits made inside the existing DlApk do not notify
        // through this model.
        notifyChange(37);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyChange(8);
    }

    public int getCodeNum() {
        return codeNum;
    }

    public void setCodeNum(int codeNum) {
        this.codeNum = codeNum;
        notifyChange(9);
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

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
        notifyChange(31);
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

    public int getGiftpackageTypeId() {
        return giftpackageTypeId;
    }

    public void setGiftpackageTypeId(int giftpackageTypeId) {
        this.giftpackageTypeId = giftpackageTypeId;
        notifyChange(42);
    }

    public String getGiftpackageTypeName() {
        return giftpackageTypeName;
    }

    public void setGiftpackageTypeName(String giftpackageTypeName) {
        this.giftpackageTypeName = giftpackageTypeName;
        notifyChange(43);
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

    public String getPrecautions() {
        return precautions;
    }

    public void setPrecautions(String precautions) {
        this.precautions = precautions;
        notifyChange(67);
    }

    public int getReceiveCodeNum() {
        return receiveCodeNum;
    }

    public void setReceiveCodeNum(int receiveCodeNum) {
        this.receiveCodeNum = receiveCodeNum;
        // Notifies even when the count is unchanged, since there is no equality check.
        notifyChange(70);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyChange(75);
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
        // Stores and notifies without comparing against endTime, so the code enforces no
        // start-before-end order.
        notifyChange(90);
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

    public String getWayOfUse() {
        return wayOfUse;
    }

    public void setWayOfUse(String wayOfUse) {
        this.wayOfUse = wayOfUse;
        // Each setter's id must match the generated id for its own property; otherwise bound views
        // listening for that property miss the change.
        notifyChange(109);
    }

    // propertyId is the generated data binding id of the changed property
    private synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        // Callbacks run synchronously under this instance's lock.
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
        // Nothing is created here, since an absent registry has no callbacks to remove.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

}
