/*
 * Wraps the raw server response string so it can ride inside a BroadcastData Parcel. Both
 * writeToParcel and the Parcel constructor handle just that one string, which may be null.
 */
package com.peldevia.module.base.prov.multiple_upload.upload;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseData implements Parcelable {
    private String result;

    /**
     * UploadTask.broadcastCompletedMessage builds this from the text the server returned.
     */
    public ResponseData(String result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
    }

    protected ResponseData(Parcel in) {
        this.result = in.readString();
    }

    public static final Parcelable.Creator<ResponseData> CREATOR = new Parcelable.Creator<ResponseData>() {
        @Override
        public ResponseData createFromParcel(Parcel source) {
            return new ResponseData(source);
        }

        @Override
        public ResponseData[] newArray(int size) {
            return new ResponseData[size];
        }
    };

    @Override
    public String toString() {
        return "ResponseData{" +
                "result='" + result + '\'' +
                '}';
    }
}
