/*
 * Holds the base strings for image, download and video addresses, as sent inside Start under the
 * matching prefix keys.
 */
package com.peldevia.gamebox.data.model;

import com.google.gson.annotations.SerializedName;

public class UrlPrefix {

    /**
     * Each prefix is kept exactly as received; this class does no joining or trimming.
     */
    @SerializedName("image_prefix")
    private String imagePrefix;
    @SerializedName("download_prefix")
    private String downloadPrefix;
    @SerializedName("video_prefix")
    private String videoPrefix;


    public String getImagePrefix() {
        return imagePrefix;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    public String getDownloadPrefix() {
        return downloadPrefix;
    }

    public void setDownloadPrefix(String downloadPrefix) {
        this.downloadPrefix = downloadPrefix;
    }

    public String getVideoPrefix() {
        return videoPrefix;
    }

    public void setVideoPrefix(String videoPrefix) {
        this.videoPrefix = videoPrefix;
    }
}
