/*
 * Holds one tag's mutable progress: bytes read, total length, a completion flag and the downloaded
 * path. The percent is derived from the two counts.
 */
package com.peldevia.module.base.data.net.progress;

public class DownloadProgress {

    public DownloadProgress(String tag) {
        this.tag = tag;
    }

    private String tag;
    private String downloadPath;//下载成功
    private long bytesRead;//进度
    private long contentLength;//进度
    private boolean done;
    private boolean failed;

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    /**
     * Returns 0 before any bytes arrive or when the length is zero or negative, and 100 when the
     * counts match. Otherwise it returns the truncated ratio, for example 1 of 3 bytes gives 100 /
     * 3 = 33.
     */
    public int getPercent() {
        if (bytesRead == 0 || contentLength <= 0) {
            return 0;
        } else if (bytesRead == contentLength) {
            return 100;
        } else {
            //如果计算得50.23%，强制转为int得50
            return (int) ((bytesRead * 100) / contentLength);
        }
    }

    @Override
    public String toString() {
        return "DownloadProgress{" +
                "tag='" + tag + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", bytesRead=" + bytesRead +
                ", contentLength=" + contentLength +
                ", done=" + done +
                ", fail=" + failed +
                '}';
    }
}
