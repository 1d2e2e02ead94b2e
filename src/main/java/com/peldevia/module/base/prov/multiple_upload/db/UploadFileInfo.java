/*
 * Holds one file of an upload task (row id, task, file id, local path, action, upload status and
 * result) and carries it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order. status crosses as its enum ordinal, so both sides
 * need the same BroadcastData.Status order. remoteKey is never written, so a copy rebuilt from a
 * parcel has it null.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldevia.module.base.prov.multiple_upload.upload.BroadcastData;

/**
 * 上传任务中的单个文件,对应 UploadFileInfo 表的一行
 **/
public class UploadFileInfo implements Parcelable {

    public int id;
    public String taskId;
    public String fileId;
    public String path;
    public String action;
    /**
     * A new file starts as IDLE; the Parcel constructor overwrites this with the written ordinal.
     */
    public BroadcastData.Status status = BroadcastData.Status.IDLE;
    public String result;

    /**
     * The key the token source gave for this upload; not stored.
     */
    public String remoteKey;

    public UploadFileInfo(String taskId, String path, String action) {
        this.taskId = taskId;
        this.path = path;
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.taskId);
        dest.writeString(this.fileId);
        dest.writeString(this.path);
        dest.writeString(this.action);
        dest.writeInt(this.status.ordinal());
        dest.writeString(this.result);
    }

    protected UploadFileInfo(Parcel in) {
        this.id = in.readInt();
        this.taskId = in.readString();
        this.fileId = in.readString();
        this.path = in.readString();
        this.action = in.readString();
        // values()[ordinal] throws ArrayIndexOutOfBoundsException if the written ordinal is past
        // the reading side's enum size.
        this.status = BroadcastData.Status.values()[in.readInt()];
        this.result = in.readString();
    }

    public static final Parcelable.Creator<UploadFileInfo> CREATOR = new Parcelable.Creator<UploadFileInfo>() {
        @Override
        public UploadFileInfo createFromParcel(Parcel source) {
            return new UploadFileInfo(source);
        }

        @Override
        public UploadFileInfo[] newArray(int size) {
            return new UploadFileInfo[size];
        }
    };

    @Override
    public String toString() {
        return "UploadFileInfo{" +
                "taskId='" + taskId + '\'' +
                ", path='" + path + '\'' +
                ", status=" + status +
                ", result='" + result + '\'' +
                '}';
    }
}
