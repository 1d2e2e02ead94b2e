/*
 * Carries one upload event from an UploadTask to listeners through a local broadcast. The event
 * holds a status, an optional error, progress, the server response and a result map. A task fills
 * an instance with the chained setters, and toIntent wraps it under the "paramResult" extra with
 * UpLoadService's broadcast action. Receivers rebuild it through CREATOR. The Parcel layout is
 * fixed: status ordinal, error, progress, response, then the result map.
 */
package com.peldevia.module.base.prov.multiple_upload.upload;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地广播的数据实体
 */

public class BroadcastData implements Parcelable {
    private Status status;
    /**
     * The error is written with writeSerializable, so the Throwable and everything it references
     * must be serializable.
     */
    private Throwable error;
    private UploadProgress progress;
    private ResponseData response;
    private Map<String, String> results;

    public BroadcastData() {

    }

    /**
     * The action works out to "uchat-broadcast", so receivers must register for that string to get
     * these events.
     */
    public Intent toIntent() {
        Intent intent = new Intent(UpLoadService.getBroadcastAction());
        intent.putExtra("paramResult", this);
        return intent;
    }

    /**
     * Each setter returns this so calls can chain, for example setStatus(START).setProgress(p).
     */
    public BroadcastData setStatus(Status status) {
        this.status = status;
        return this;
    }

    public BroadcastData setError(Throwable error) {
        this.error = error;
        return this;
    }

    public BroadcastData setProgress(UploadProgress progress) {
        this.progress = progress;
        return this;
    }

    public BroadcastData setResults(Map<String, String> results) {
        this.results = results;
        return this;
    }

    public BroadcastData setResponse(ResponseData data) {
        this.response = data;
        return this;
    }

    /**
     * Only the ordinal is written to the Parcel, so the order of these constants is part of the
     * parcelled format.
     */
    public enum Status {
        IDLE,
        START, IN_PROGRESS, ERROR, COMPLETED, COMPLETED_ITEM, CANCELLED;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null status is encoded as -1. For example, COMPLETED is written as 4 and read back as
        // Status.values()[4].
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeSerializable(this.error);
        dest.writeParcelable(this.progress, flags);
        dest.writeParcelable(this.response, flags);
        // The map is flattened as a count followed by key/value string pairs, with -1 standing for
        // a null map. The constructor reads them in exactly this order.
        dest.writeInt(this.results == null ? -1 : this.results.size());
        if (this.results != null) {
            for (Map.Entry<String, String> entry : this.results.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    protected BroadcastData(Parcel in) {
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
        this.error = (Throwable) in.readSerializable();
        this.progress = in.readParcelable(UploadProgress.class.getClassLoader());
        this.response = in.readParcelable(ResponseData.class.getClassLoader());
        int resultsSize = in.readInt();
        // When the count is -1 the loop below runs zero times, because 0 < -1 is false, so results
        // stays null instead of becoming an empty map.
        this.results = resultsSize == -1 ? null : new HashMap<String, String>(resultsSize);
        for (int i = 0; i < resultsSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.results.put(key, value);
        }
    }

    public static final Parcelable.Creator<BroadcastData> CREATOR = new Parcelable.Creator<BroadcastData>() {
        @Override
        public BroadcastData createFromParcel(Parcel source) {
            return new BroadcastData(source);
        }

        @Override
        public BroadcastData[] newArray(int size) {
            return new BroadcastData[size];
        }
    };

    @Override
    public String toString() {
        // Each status prints the fields its UploadTask sender fills in. IN_PROGRESS prints total
        // items, completed items and percent, and ERROR prints only the error message, since
        // broadcastError sets no progress.
        switch (status) {
            case IDLE:
                return status.toString();
            case START:
                return status.toString();
            case IN_PROGRESS:
                return status.toString() + " | " + progress.getTotalItems() + " | " + progress.getCompletedItems() + " | " + progress.getPercent();
            case ERROR:
                return status.toString() + " | " + error.getMessage();
            case COMPLETED:
                return status.toString() + " | " + progress.getTaskId() + " | " + response + " | " + results;
            case COMPLETED_ITEM:
            case CANCELLED:
                return status.toString() + " | " + progress.getTaskId();
        }
        return "null";
    }
}
