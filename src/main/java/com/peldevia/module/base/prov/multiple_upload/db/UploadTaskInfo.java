/*
 * Holds one upload task's id, name and pending parameters and flattens them into a Parcel so they
 * can travel inside Intents. writeToParcel and the protected Parcel constructor handle the fields
 * in the same order: taskId, taskName, then pendingParams. CREATOR is the hook Android uses to
 * rebuild an instance.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传任务信息
 **/
public class UploadTaskInfo implements Parcelable {


    /**
     * UpLoadService uses this id as the key in its running-task map, and UploadTask stamps it on
     * every progress broadcast.
     */
    public String taskId;
    public String taskName;

    public PendingParams pendingParams;


    public UploadTaskInfo(String taskId, String taskName, PendingParams pendingParams) {
        this.taskId = taskId;
        this.taskName = taskName;
        this.pendingParams = pendingParams;
    }



    @Override
    public String toString() {
        return "UploadTaskInfo{" +
                "taskId='" + taskId + '\'' +
                ", taskName='" + taskName + '\'' +
                ", pendingParamsJson=" + pendingParams +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskId);
        dest.writeString(this.taskName);
        // The nested object is written through its own writeToParcel, so PendingParams must
        // implement Parcelable for this to work.
        dest.writeParcelable(this.pendingParams, flags);
    }

    protected UploadTaskInfo(Parcel in) {
        this.taskId = in.readString();
        this.taskName = in.readString();
        // The class loader lets the framework find PendingParams' CREATOR when it reads the nested
        // object back.
        this.pendingParams = in.readParcelable(PendingParams.class.getClassLoader());
    }

    public static final Parcelable.Creator<UploadTaskInfo> CREATOR = new Parcelable.Creator<UploadTaskInfo>() {
        @Override
        public UploadTaskInfo createFromParcel(Parcel source) {
            return new UploadTaskInfo(source);
        }

        @Override
        public UploadTaskInfo[] newArray(int size) {
            return new UploadTaskInfo[size];
        }
    };
}
