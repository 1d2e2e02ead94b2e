/*
 * Uploads data to Qiniu storage through one shared UploadManager, created on the first upload call
 * and then reused. The manager's zone is fixed to a single upload host read from string resources,
 * so AppContext.context must be set before the first upload. The caller learns the result only
 * through the completion handler.
 */
package com.peldevia.module.base.data.upload;

import android.util.Log;

import com.peldevia.common.text.AppContext;
import com.peldevia.gamebox.R;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

/**
 * 文件上传工具类
 */
public class QiniuUploader {
    private static UploadManager manager;
    private static void createManager() {
        // The upload host is a setting (host:port), not the SDK's own hosts.
        manager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{AppContext.context.getString(R.string.qiniu_upload_host)})).build());
    }

    public static void upload(String data,String key,String token, UpCompletionHandler completionHandler, UploadOptions options) {
        // Every call logs the data string and the key at debug level.
        Log.d("uploadFile", "uploadFile() called with: data = [" + data + "], key = [" + key + "]");
        if (manager == null) {
          createManager();
        }
        manager.put(data,key,token,completionHandler,options);
    }
}
