/*
 * A snapshot of one upload task's progress (file count, files done and the current file's
 * percent), passed between components as a Parcelable. It has no setters. Fields are written and
 * read in one order, taskId then the three ints, and the two methods must stay in step.
 */
package com.peldevia.module.base.prov.multiple_upload.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传进度:任务 id、文件总数、已完成数和当前文件的百分比
 */
public class UploadProgress implements Parcelable {
    private String taskId;
    private int totalItems;
    private int completedItems;
    private int percent;

    /**
     * Leaves all three counts at 0, as for a task with nothing reported yet.
     */
    public UploadProgress(String taskId) {
        this.taskId = taskId;
    }

    /**
     * No range is checked: completedItems above totalItems or a percent past 100 is kept as given.
     */
    public UploadProgress(String taskId, int totalItems, int completedItems, int percent) {
        this.taskId = taskId;
        this.totalItems = totalItems;
        this.completedItems = completedItems;
        this.percent = percent;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public int getCompletedItems() {
        return completedItems;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskId);
        dest.writeInt(this.totalItems);
        dest.writeInt(this.completedItems);
        dest.writeInt(this.percent);
    }

    protected UploadProgress(Parcel in) {
        this.taskId = in.readString();
        this.totalItems = in.readInt();
        this.completedItems = in.readInt();
        this.percent = in.readInt();
    }

    public static final Parcelable.Creator<UploadProgress> CREATOR = new Parcelable.Creator<UploadProgress>() {
        @Override
        public UploadProgress createFromParcel(Parcel source) {
            return new UploadProgress(source);
        }

        @Override
        public UploadProgress[] newArray(int size) {
            return new UploadProgress[size];
        }
    };
}
