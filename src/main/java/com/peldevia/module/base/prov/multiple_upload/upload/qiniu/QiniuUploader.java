/*
 * Passes every upload to one shared Qiniu UploadManager, pinned to a single upload host read from
 * the app's string resources.
 */
package com.peldevia.module.base.prov.multiple_upload.upload.qiniu;

import android.util.Log;

import com.peldevia.common.text.AppContext;
import com.peldevia.gamebox.R;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

public class QiniuUploader {
    private static UploadManager uploadManager;

    public static void uploadFile2(String file, String key, String token, UpCompletionHandler completionHandler, UploadOptions uploadOptions) {
        // The token is masked in the log, while the file path and key are shown.
        Log.d("uploadFile", "uploadFile() called with: data = [" + file + "], key = [" + key + "], token = [***]");
        // The manager is created on the first upload and reused for all later ones.
        if (uploadManager == null) {
            initManager();
        }
        uploadManager.put(file, key, token, completionHandler, uploadOptions);
    }

    private static void initManager() {
        // The upload host is a setting (host:port), not the SDK's own hosts.
        uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{AppContext.context.getString(R.string.qiniu_upload_host)})).build());
    }
}
