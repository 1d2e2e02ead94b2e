/*
 * Passes the Weibo app key, redirect URL and feature string from AppConfig to b_2.a, and silently
 * does nothing for a null context.
 */
package com.lannetix.share.sdk;

import android.content.Context;

import com.lannetix.share.AppConfig;
import com.sina.weibo.sdk.b_2;

public class WeiboSdkInitializer {
    public static void initialize(Context context) {
        if (context != null) {
            b_2.a(context, new com.sina.weibo.sdk.b.b(context, AppConfig.weiboAppKey, AppConfig.weiboRedirectUrl, AppConfig.weiboFollowFeature));
        }
    }
}
