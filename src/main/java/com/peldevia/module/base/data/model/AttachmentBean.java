/*
 * Holds one attachment's remote link, MIME type, width and height, thumbnail link, local path and
 * rotation, and carries it between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must handle the seven fields in the same order and with the same types, or values
 * land in the wrong fields. CREATOR is what Android uses to rebuild instances and arrays from a
 * parcel.
 */
package com.peldevia.module.base.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 *附件model
 */

public class AttachmentBean implements Parcelable {
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getAve() {
        return ave;
    }

    public void setAve(String ave) {
        this.ave = ave;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isVideo() {
        // A null MIME gives false; "video/mp4" gives true and "image/png" gives false, as only the
        // prefix is checked.
        return getMime() != null && getMime().startsWith("video");
    }

    /**
     * 网络资源链接
     */
    private String uri;
    /**
     * 文件的mime类型
     */
    private String mime;
    /**
     * 图片或视频宽
     */
    private int w;
    /**
     * 图片或视频高
     */
    private int h;
    /**
     * 缩略图使用url
     */
    private String ave;
    /**
     * 附件本地地址
     */
    private String localPath;

    private int rotation;

    @Override
    public String toString() {
        return "AttachmentBean{" +
                "uri='" + uri + '\'' +
                ", mime='" + mime + '\'' +
                ", w=" + w +
                ", h=" + h +
                ", ave=" + ave +
                ", localPath='" + localPath + '\'' +
                '}';
    }


    /**
     * Leaves strings null and numbers zero until the setters fill them.
     */
    public AttachmentBean() {}
    /**
     * Reads in exactly the order writeToParcel writes: uri, mime, w, h, ave, localPath, rotation.
     */
    protected AttachmentBean(Parcel in) {
        this.uri = in.readString();
        this.mime = in.readString();
        this.w = in.readInt();
        this.h = in.readInt();
        this.ave = in.readString();
        this.localPath = in.readString();
        this.rotation = in.readInt();
    }
    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no special objects such as file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uri);
        dest.writeString(this.mime);
        dest.writeInt(this.w);
        dest.writeInt(this.h);
        dest.writeString(this.ave);
        dest.writeString(this.localPath);
        dest.writeInt(this.rotation);
    }
    public static final Creator<AttachmentBean> CREATOR = new Creator<AttachmentBean>() {
        @Override
        public AttachmentBean createFromParcel(Parcel source) {
            return new AttachmentBean(source);
        }

        @Override
        public AttachmentBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new AttachmentBean[size];
        }
    };
}
