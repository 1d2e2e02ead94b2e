/*
 * Builds the Tencent SDK instance and parameter Bundles for QQ and Qzone shares. Both builders put
 * the same content and the default req_type. QQ uses QQShare key constants and a single image
 * string. Qzone uses literal keys and wraps the image in a list.
 */
package com.lannetix.share.action;

import android.os.Bundle;

import com.peldevia.common.text.AppContext;
import com.lannetix.share.AppConfig;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShareHelper {
    public static Tencent createTencent() {
        return Tencent.createInstance(AppConfig.qqAppId, AppContext.context);
    }

    public static Bundle buildQqParams(String appName, String targetUrl, String title, String summary,
                                       String imageUrl, Boolean isLocalImage) {
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, appName);
        // isLocalImage picks which key holds imageUrl, so only one image key is ever set. A null
        // Boolean throws NullPointerException on unboxing.
        params.putString(isLocalImage ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        return params;
    }

    public static Bundle buildQzoneParams(String appName, String targetUrl, String title, String summary,
                                          String imageUrl, Boolean isLocalImage) {
        Bundle params = new Bundle();
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("appName", appName);

        // Qzone expects the image as a list
        ArrayList<String> paths = new ArrayList<>();
        // A null imageUrl still produces a one-element list containing null.
        paths.add(imageUrl);
        params.putStringArrayList(isLocalImage ? "imageLocalUrl"
                : "imageUrl", paths);
        return params;
    }

}
