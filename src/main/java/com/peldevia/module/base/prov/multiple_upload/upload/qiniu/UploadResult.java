/*
 * Holds the key, response info and JSON body from one Qiniu completion callback, so they travel as
 * a single Observable item.
 */
package com.peldevia.module.base.prov.multiple_upload.upload.qiniu;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public class UploadResult {
    /**
     * Stored from the callback but exposed by no getter.
     */
    private final String key;

    private final ResponseInfo responseInfo;
    private final JSONObject response;

    public UploadResult(String key, ResponseInfo responseInfo, JSONObject response) {
        this.key = key;
        this.responseInfo = responseInfo;
        this.response = response;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public JSONObject getResponse() {
        return response;
    }
}
