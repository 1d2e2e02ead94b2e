/*
 * Carries a URL id and a JSON string of pending parameters, and writes them to and rebuilds them
 * from a Parcel. writeToParcel and the Parcel constructor must keep the same field order, urlId
 * then pendingParamsJson, because a Parcel is read back in the order it was written. CREATOR is
 * the factory Android uses to rebuild instances and arrays.
 */
package com.peldevia.module.base.prov.multiple_upload.db;

import android.os.Parcel;
import android.os.Parcelable;

public class PendingParams implements Parcelable {

    public String urlId;

    public String pendingParamsJson;

    public PendingParams(String urlId, String pendingParamsJson) {
        this.urlId = urlId;
        this.pendingParamsJson = pendingParamsJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.urlId);
        dest.writeString(this.pendingParamsJson);
    }

    protected PendingParams(Parcel in) {
        this.urlId = in.readString();
        this.pendingParamsJson = in.readString();
    }

    public static final Creator<PendingParams> CREATOR = new Creator<PendingParams>() {
        @Override
        public PendingParams createFromParcel(Parcel source) {
            return new PendingParams(source);
        }

        @Override
        public PendingParams[] newArray(int size) {
            return new PendingParams[size];
        }
    };
}
