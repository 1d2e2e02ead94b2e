/*
 * Extends the Apk model with download and install state so one object can drive a data-bound list
 * item. Download events arrive through the DownloadListener methods and install events through the
 * InstallListener methods. Each handler writes through the public setters, and every setter calls
 * notifyChange, so registered binding callbacks see each new value synchronously. Install handlers
 * act only when the reported package name matches this entry's. The download fields and install
 * flags are also written to and read from a Parcel after the Apk fields, in a fixed order.
 */
package com.peldevia.gamebox.data.download;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldevia.common.text.Logger;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.install.InstallListener;
import com.peldevia.gamebox.data.model.Apk;

import java.io.File;

public class DlApk extends Apk implements Observable, InstallListener, DownloadListener {

    /**
     * Position value with its own setter and notification; it is not written to the parcel, so a
     * parcelled copy starts at 0.
     */
    private int index;
    // 正在校验签名
    private boolean isCheckSignIng;
    // 下载状态
    private DlStates dlStates = DlStates.none;

    // 下载文件位置
    private String downloadedPath;

    // 文件总大小
    private long totalSize;

    // 当前下载偏移量
    private long currentOffset;

    // 下载速度
    private long speed;

    // 是否安装
    private boolean installed;

    // 是否有更新
    private boolean update;

    // 已安装版本
    private String installedVersion;

    // 签名校验状态
    private int signCheckStates;

    /**
     * Holds the binding callbacks. It is transient, so Java serialization leaves it null, which is
     * why notifyChange and addOnPropertyChangedCallback rebuild it when null.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    public DlApk() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, after Apk's own fields; a
     * change to one side must be mirrored in the other or every later field is misread. An int of
     * -1 restores a null dlStates and any other int is used as an enum ordinal, so reordering the
     * DlStates constants changes what stored values mean. index and isCheckSignIng are not read,
     * so they stay 0 and false.
     */
    protected DlApk(Parcel in) {
        super(in);
        int tmpDlStates = in.readInt();
        dlStates = tmpDlStates == -1 ? null : DlStates.values()[tmpDlStates];
        downloadedPath = in.readString();
        totalSize = in.readLong();
        currentOffset = in.readLong();
        speed = in.readLong();
        installed = in.readByte() != 0;
        update = in.readByte() != 0;
        installedVersion = in.readString();
        signCheckStates = in.readInt();
    }


    @Override
    public void onDlStart(int dlId, boolean subscribe) {
        // A subscribed start shows as wait and an immediate one as fetch; the first progress event
        // replaces either with downloading.
        setDlStates(subscribe ? DlStates.wait : DlStates.fetch);
    }

    @Override
    public void onDlProgress(int dlId, long total, long current, long speed) {
        // The state is switched only once, so its callback does not fire on every progress tick.
        // Size, offset and speed notify each time: the first event with total 1000 and current 250
        // fires four notifications, and each later event fires three.
        if (dlStates != DlStates.downloading) setDlStates(DlStates.downloading);
        setTotalSize(total);
        setCurrentOffset(current);
        setSpeed(speed);
    }

    @Override
    public void onDlComplete(int dlId, File file) {
        // The state is set before the path, so a callback reacting to complete still reads the
        // previous downloadedPath.
        setDlStates(DlStates.complete);
        setDownloadedPath(file.getAbsolutePath());
    }

    @Override
    public void onDlCancel(int dlId, DlStates states, Exception e) {
        // Takes the resulting state from the caller rather than fixing one; the exception is not
        // used.
        setDlStates(states);
    }

    @Override
    public void onDlDelete(int dlId) {
        setDlStates(DlStates.none);
    }

    public DlStates getDlStates() {
        return dlStates;
    }

    public void setDlStates(DlStates dlStates) {
        this.dlStates = dlStates;
        notifyChange(22);
    }

    public String getDownloadedPath() {
        return downloadedPath;
    }

    public void setDownloadedPath(String downloadedPath) {
        this.downloadedPath = downloadedPath;
        notifyChange(26);
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        notifyChange(94);
    }

    public boolean isCheckSignIng() {
        return isCheckSignIng;
    }

    public void setCheckSignIng(boolean checkSignIng) {
        isCheckSignIng = checkSignIng;
        notifyChange(0);
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
        notifyChange(20);
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
        notifyChange(88);
    }

    /**
     * Marks the entry installed like onInstalled does, but leaves dlStates and downloadedPath
     * unchanged.
     */
    public void onReplaced(DlApk apk) {
        if (apk.getPackageName().equals(this.getPackageName())) {
            setInstalled(true);
            setInstalledVersion(apk.getVersionName());
        }
    }

    @Override
    public void onInstalled(DlApk dlApk) {
        // A finished install resets the download state and clears the saved file path, so the
        // entry no longer shows a pending download.
        if (dlApk.getPackageName().equals(this.getPackageName())) {
            setInstalled(true);
            setInstalledVersion(dlApk.getVersionName());
            setDlStates(DlStates.none);
            setDownloadedPath(null);
        }
    }

    @Override
    public void onUnInstalled(String packageName) {
        if (Logger.isEnabled()) {
            Logger.debug("dlapk", new Object[]{"onUnInstalled() called with: packageName = [" + packageName + "]"});
        }
        // The isEmpty check keeps a null or empty name from being compared. update is cleared too,
        // since no installed version is left to update.
        if (!StringUtils.isEmpty(packageName) && packageName.equals(this.getPackageName())) {
            setInstalled(false);
            setUpdate(false);
            setInstalledVersion(null);
            setDlStates(DlStates.none);
        }
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
        notifyChange(51);
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
        notifyChange(98);
    }

    public String getInstalledVersion() {
        return installedVersion;
    }

    public void setInstalledVersion(String installedVersion) {
        this.installedVersion = installedVersion;
        notifyChange(52);
    }

    public int getSignCheckStates() {
        return signCheckStates;
    }

    public void setSignCheckStates(int signCheckStates) {
        this.signCheckStates = signCheckStates;
        notifyChange(83);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null state is encoded as -1 and read back as null by the Parcel constructor; the order
        // here must match that constructor field by field.
        dest.writeInt(this.dlStates == null ? -1 : this.dlStates.ordinal());
        dest.writeString(this.downloadedPath);
        dest.writeLong(this.totalSize);
        dest.writeLong(this.currentOffset);
        dest.writeLong(this.speed);
        // Booleans travel as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.installed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.update ? (byte) 1 : (byte) 0);
        dest.writeString(this.installedVersion);
        dest.writeInt(this.signCheckStates);
    }

    @Override
    public int getDlId() {
        // The download id is the Apk id, so download callbacks are keyed by the same number.
        return getId();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyChange(49);
    }

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<DlApk> CREATOR = new Parcelable.Creator<DlApk>() {
        @Override
        public DlApk createFromParcel(Parcel in) {
            return new DlApk(in);
        }

        @Override
        public DlApk[] newArray(int size) {
            return new DlApk[size];
        }
    };

    @Override
    public synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null)
            propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        if (propertyChangeRegistry == null)
            propertyChangeRegistry = new PropertyChangeRegistry();
        propertyChangeRegistry.add(onPropertyChangedCallback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        // Removing does nothing while no registry exists.
        if (propertyChangeRegistry != null)
            propertyChangeRegistry.remove(onPropertyChangedCallback);
    }

    @Override
    public String toString() {
        return "DlApk{" +
                "dlStates=" + dlStates +
                "name=" + getName() +
                "packageName=" + getPackageName() +
                "id=" + getId() +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
