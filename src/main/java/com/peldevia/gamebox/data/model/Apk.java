/*
 * Describes one game entry with download, version, score, media and counter values, filled through
 * Gson annotations and passed between Android components as a Parcelable. Every setter stores its
 * value and then calls notifyChange with the property's fixed id, so data-binding callbacks in the
 * shared PropertyChangeRegistry hear about it. writeToParcel and the Apk(Parcel) constructor must
 * handle the same fields in the same order. CREATOR is the entry point Android uses to rebuild an
 * Apk from a Parcel. Listeners are not parcelled, so a rebuilt copy starts with an empty registry.
 */
package com.peldevia.gamebox.data.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Apk implements Observable, Parcelable{
    @SerializedName("comment_num")
    private int commentNum;
    @SerializedName("create_account")
    private int createAccount;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("downloaded_num")
    private int downloadedNum;
    @SerializedName("downloading_num")
    private int downloadingNum;
    @SerializedName("features")
    private String features;
    @SerializedName("gift_num")
    private int giftNum;
    @SerializedName("hot")
    private int hot;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private int id;
    @SerializedName("install_num")
    private int installNum;
    @SerializedName("introduce")
    private String introduce;
    @SerializedName("name")
    private String name;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("rebate")
    private String rebate;
    @SerializedName("recharge_ratio")
    private int rechargeRatio;
    @SerializedName("recommend_thumb")
    private String recommendThumb;
    @SerializedName("remark")
    private String remark;
    /**
     * score and finalScore are boxed Doubles that may be null, which is why the parcel code uses
     * writeValue and readValue for them instead of writeDouble.
     */
    @SerializedName("score")
    private Double score;
    @SerializedName("final_score")
    private Double finalScore;
    @SerializedName("screen")
    private String screen;
    @SerializedName("size")
    private int size;
    @SerializedName("slogan")
    private String slogan;
    @SerializedName("sort")
    private int sort;
    @SerializedName("status")
    private int status;
    @SerializedName("thumbs")
    private String thumbs;
    @SerializedName("transaction_num")
    private int transactionNum;
    /**
     * Nested GameType list; its parcel round trip depends on GameType.CREATOR.
     */
    @SerializedName("types")
    private List<GameType> types;
    @SerializedName("update_time")
    private long updateTime;
    /**
     * Field named lastBiTime but bound to the last_update_time key, separate from update_time
     * above.
     */
    @SerializedName("last_update_time")
    private long lastBiTime;
    /**
     * version holds a GameCategory object that is parcelled with writeParcelable, while
     * versionCode and versionName are separate plain fields.
     */
    @SerializedName("version")
    private GameCategory version;
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("video_thumb")
    private String videoThumb;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("recommend_tag")
    private String recommend_tag;
    @SerializedName("sign")
    private String sign;
    @SerializedName("is_rebate")
    private int isRebate;
    @SerializedName("force_update")
    private int forceUpdate;
    @SerializedName("collection")
    private int collection;
    @Expose
    private String uri;

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Setters assign before notifying, so a callback that reads the getter sees the new value. Ids
     * are shared with the other model classes, such as 48 for id and 60 for name.
     */
    public void setCommentNum(int value) {
        commentNum = value;
        notifyChange(11);
    }

    public int getCreateAccount() {
        return createAccount;
    }

    public void setCreateAccount(int value) {
        createAccount = value;
        notifyChange(16);
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Takes an int that widens into the long field, so this setter can only store values from
     * -2147483648 to 2147483647; Gson writes the field directly and is not limited this way.
     */
    public void setCreateTime(int value) {
        createTime = value;
        notifyChange(17);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String value) {
        downloadUrl = value;
        notifyChange(24);
    }

    public int getDownloadedNum() {
        return downloadedNum;
    }

    public void setDownloadedNum(int value) {
        downloadedNum = value;
        notifyChange(25);
    }

    public int getDownloadingNum() {
        return downloadingNum;
    }

    public void setDownloadingNum(int value) {
        downloadingNum = value;
        notifyChange(28);
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String value) {
        features = value;
        notifyChange(34);
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int value) {
        giftNum = value;
        notifyChange(41);
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int value) {
        hot = value;
        notifyChange(45);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String value) {
        icon = value;
        notifyChange(47);
    }

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
        notifyChange(48);
    }

    public int getInstallNum() {
        return installNum;
    }

    public void setInstallNum(int value) {
        installNum = value;
        notifyChange(50);
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String value) {
        introduce = value;
        notifyChange(53);
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
        notifyChange(60);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String value) {
        packageName = value;
        notifyChange(64);
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String value) {
        rebate = value;
        notifyChange(69);
    }

    public int getRechargeRatio() {
        return rechargeRatio;
    }

    public void setRechargeRatio(int value) {
        rechargeRatio = value;
        notifyChange(71);
    }

    public String getRecommendThumb() {
        return recommendThumb;
    }

    public void setRecommendThumb(String value) {
        recommendThumb = value;
        notifyChange(73);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String value) {
        remark = value;
        notifyChange(75);
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double value) {
        score = value;
        notifyChange(76);
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String value) {
        screen = value;
        notifyChange(77);
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        size = value;
        notifyChange(84);
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String value) {
        slogan = value;
        notifyChange(85);
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int value) {
        sort = value;
        notifyChange(86);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        status = value;
        notifyChange(91);
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String value) {
        thumbs = value;
        notifyChange(92);
    }

    public int getTransactionNum() {
        return transactionNum;
    }

    public void setTransactionNum(int value) {
        transactionNum = value;
        notifyChange(95);
    }

    public List<GameType> getTypes() {
        return types;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show here without
     * any notification.
     */
    public void setTypes(List<GameType> value) {
        types = value;
        notifyChange(97);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Same int-only setter as setCreateTime; setLastBiTime below follows the same pattern and
     * notifies id 58.
     */
    public void setUpdateTime(int value) {
        updateTime = value;
        notifyChange(99);
    }

    public long getLastBiTime() {
        return lastBiTime;
    }

    public void setLastBiTime(int value) {
        lastBiTime = value;
        notifyChange(58);
    }

    public GameCategory getVersion() {
        return version;
    }

    public void setVersion(GameCategory value) {
        version = value;
        notifyChange(102);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int value) {
        versionCode = value;
        notifyChange(103);
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String value) {
        versionName = value;
        notifyChange(104);
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String value) {
        videoThumb = value;
        notifyChange(105);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String value) {
        videoUrl = value;
        notifyChange(106);
    }

    public String getRecommend_tag() {
        return recommend_tag;
    }

    public void setRecommend_tag(String value) {
        recommend_tag = value;
        notifyChange(74);
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String value) {
        sign = value;
        notifyChange(82);
    }

    public int getIsRebate() {
        return isRebate;
    }

    public void setIsRebate(int value) {
        isRebate = value;
        notifyChange(57);
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int value) {
        forceUpdate = value;
        notifyChange(36);
    }

    /**
     * protected transient: Gson skips it, subclasses may reach it, and it is never written to a
     * Parcel. Field initializers run in every constructor, including Apk(Parcel), so a copy
     * rebuilt from a Parcel starts with a fresh registry and none of the original's callbacks.
     */
    protected transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Public here, unlike in the other model classes, so outside code can fire a change for any
     * id. It is synchronized, so callbacks run while this object's lock is held.
     */
    public synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(
            Observable.OnPropertyChangedCallback callback) {
        // Lazily recreates the registry if it is null, so adding a callback never fails on a
        // missing registry.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(
            Observable.OnPropertyChangedCallback callback) {
        // No registry means nothing is registered, so there is nothing to remove.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int value) {
        collection = value;
        notifyChange(10);
    }

    public Double getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(Double value) {
        finalScore = value;
        notifyChange(35);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        uri = value;
        notifyChange(100);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format, and Apk(Parcel) must read the exact same sequence of
        // types. It follows field declaration order except that isRebate is written right after
        // rebate (the 17th value) and forceUpdate before collection. Moving a line on one side
        // only would shift every later read.
        dest.writeInt(this.commentNum);
        dest.writeInt(this.createAccount);
        dest.writeLong(this.createTime);
        dest.writeString(this.downloadUrl);
        dest.writeInt(this.downloadedNum);
        dest.writeInt(this.downloadingNum);
        dest.writeString(this.features);
        dest.writeInt(this.giftNum);
        dest.writeInt(this.hot);
        dest.writeString(this.icon);
        dest.writeInt(this.id);
        dest.writeInt(this.installNum);
        dest.writeString(this.introduce);
        dest.writeString(this.name);
        dest.writeString(this.packageName);
        dest.writeString(this.rebate);
        dest.writeInt(this.isRebate);
        dest.writeInt(this.rechargeRatio);
        dest.writeString(this.recommendThumb);
        dest.writeString(this.remark);
        // writeValue stores a type tag ahead of the value, so a null Double survives the round
        // trip, which writeDouble could not do.
        dest.writeValue(this.score);
        dest.writeValue(this.finalScore);
        dest.writeString(this.screen);
        dest.writeInt(this.size);
        dest.writeString(this.slogan);
        dest.writeInt(this.sort);
        dest.writeInt(this.status);
        dest.writeString(this.thumbs);
        dest.writeInt(this.transactionNum);
        // writeTypedList records a null list as length -1, which createTypedArrayList reads back
        // as null.
        dest.writeTypedList(this.types);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.lastBiTime);
        // writeParcelable writes the GameCategory class name before its contents, and a null
        // version round-trips as null.
        dest.writeParcelable(this.version, flags);
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeString(this.videoThumb);
        dest.writeString(this.videoUrl);
        dest.writeString(this.recommend_tag);
        dest.writeString(this.sign);
        dest.writeInt(this.forceUpdate);
        dest.writeInt(this.collection);
        // uri is written last and read last; a new field must be appended to both methods at the
        // same position.
        dest.writeString(this.uri);
    }

    /**
     * Declared explicitly because Apk(Parcel) below would otherwise remove the implicit
     * no-argument constructor.
     */
    public Apk() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch in order or type
     * misassigns every field after it.
     */
    protected Apk(Parcel in) {
        this.commentNum = in.readInt();
        this.createAccount = in.readInt();
        this.createTime = in.readLong();
        this.downloadUrl = in.readString();
        this.downloadedNum = in.readInt();
        this.downloadingNum = in.readInt();
        this.features = in.readString();
        this.giftNum = in.readInt();
        this.hot = in.readInt();
        this.icon = in.readString();
        this.id = in.readInt();
        this.installNum = in.readInt();
        this.introduce = in.readString();
        this.name = in.readString();
        this.packageName = in.readString();
        this.rebate = in.readString();
        this.isRebate = in.readInt();
        this.rechargeRatio = in.readInt();
        this.recommendThumb = in.readString();
        this.remark = in.readString();
        // Reading with Double's class loader returns the boxed value or null, matching writeValue
        // above.
        this.score = (Double) in.readValue(Double.class.getClassLoader());
        this.finalScore = (Double) in.readValue(Double.class.getClassLoader());
        this.screen = in.readString();
        this.size = in.readInt();
        this.slogan = in.readString();
        this.sort = in.readInt();
        this.status = in.readInt();
        this.thumbs = in.readString();
        this.transactionNum = in.readInt();
        // Reads the list back with GameType.CREATOR; a list written as null comes back null rather
        // than empty.
        this.types = in.createTypedArrayList(GameType.CREATOR);
        this.updateTime = in.readLong();
        this.lastBiTime = in.readLong();
        this.version = in.readParcelable(GameCategory.class.getClassLoader());
        this.versionCode = in.readInt();
        this.versionName = in.readString();
        this.videoThumb = in.readString();
        this.videoUrl = in.readString();
        this.recommend_tag = in.readString();
        this.sign = in.readString();
        this.forceUpdate = in.readInt();
        this.collection = in.readInt();
        this.uri = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild Apk objects from a
     * Parcel; newArray supplies typed arrays for Parcel array reads.
     */
    public static final Parcelable.Creator<Apk> CREATOR = new Parcelable.Creator<Apk>() {
        @Override
        public Apk createFromParcel(Parcel source) {
            return new Apk(source);
        }

        @Override
        public Apk[] newArray(int size) {
            return new Apk[size];
        }
    };
}
