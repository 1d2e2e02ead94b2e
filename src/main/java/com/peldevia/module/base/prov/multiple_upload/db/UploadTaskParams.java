/*
 * Bundles an upload task's info with the list of files to send. UpLoadService reads this from the
 * "taskParameters" Intent extra and passes it to QiniuUploadTask. Parcelling writes the task info
 * and then the typed file list, and the Parcel constructor reads them back in that order.
 * UploadTask can also persist the whole object through UploadDao.insertTaskWithFiles.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 上传时的参数实体
 **/
public class UploadTaskParams implements Parcelable {

    /**
     * Must be non-null with a taskId when the service starts a task, because onStartCommand reads
     * uploadTaskInfo.taskId directly to register it.
     */
    public UploadTaskInfo uploadTaskInfo;

    /**
     * UploadTask's constructor takes size() of this list, so it must not be null when a task is
     * built.
     */
    public List<UploadFileInfo> updateFiles;

    public UploadTaskParams() {
    }

    public UploadTaskInfo getUploadTaskInfo() {
        return uploadTaskInfo;
    }

    public List<UploadFileInfo> getUpdateFiles() {
        return updateFiles;
    }

    @Override
    public String toString() {
        return "UploadTaskParams{" +
                "uploadTaskInfo=" + uploadTaskInfo +
                ", updateFile=" + updateFiles +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uploadTaskInfo, flags);
        // writeTypedList writes no class names for the elements, so the reader must name the
        // element type itself.
        dest.writeTypedList(this.updateFiles);
    }

    protected UploadTaskParams(Parcel in) {
        this.uploadTaskInfo = in.readParcelable(UploadTaskInfo.class.getClassLoader());
        // UploadFileInfo.CREATOR rebuilds each element. A null list written by writeTypedList comes
        // back as null, not as an empty list.
        this.updateFiles = in.createTypedArrayList(UploadFileInfo.CREATOR);
    }

    public static final Parcelable.Creator<UploadTaskParams> CREATOR = new Parcelable.Creator<UploadTaskParams>() {
        @Override
        public UploadTaskParams createFromParcel(Parcel source) {
            return new UploadTaskParams(source);
        }

        @Override
        public UploadTaskParams[] newArray(int size) {
            return new UploadTaskParams[size];
        }
    };
}
