/*
 * Holds the details of an app update: a description, a download location, a signature and a
 * version string. Implementing Parcelable lets it travel between Android components.
 */
package com.peldevia.gamebox.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class UpdateInfo implements Parcelable {
    @Expose
    private String des;
    @Expose
    private String download;
    @Expose
    private String sign;
    @Expose
    private String version;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in a fixed order. The Parcel constructor reads them back in the same
     * order, so adding a field means changing both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.des);
        dest.writeString(this.download);
        dest.writeString(this.sign);
        dest.writeString(this.version);
    }

    public UpdateInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; readString gives back null for a
     * null that was written, so null fields survive the round trip.
     */
    protected UpdateInfo(Parcel in) {
        this.des = in.readString();
        this.download = in.readString();
        this.sign = in.readString();
        this.version = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<UpdateInfo> CREATOR = new Parcelable.Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel source) {
            return new UpdateInfo(source);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };
}
