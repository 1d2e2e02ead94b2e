/*
 * Pairs the server's upload key and token with a local path that the uploader sets after parsing.
 */
package com.peldevia.module.base.data.model;

/**
 * 上传凭证：服务端给出的存储key与token，本地文件路径由上传方填入
 */

public class UploadItem {
    private String key;
    private String token;
    /**
     * transient makes Gson skip the path both ways, so it never travels to or from the server.
     */
    private transient String localFilePath;

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }
}
