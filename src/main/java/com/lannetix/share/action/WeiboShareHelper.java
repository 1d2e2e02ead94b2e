/*
 * Prepares a Weibo share. createShareHandler calls WeiboSdkInitializer.initialize before
 * constructing and calling a on the new b, and shareWeibo puts the content into SDK objects.
 */
package com.lannetix.share.action;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lannetix.share.sdk.WeiboSdkInitializer;
import com.sina.weibo.sdk.a.d;
import com.sina.weibo.sdk.share.b;

public class WeiboShareHelper {
    public static b createShareHandler(Activity activity) {
        WeiboSdkInitializer.initialize(activity);
        b shareHandler = new b(activity);
        shareHandler.a();
        return shareHandler;
    }

    public static b shareWeibo(Activity activity, String shareUrl, String title, String desc, Bitmap thumbImage) {
        b shareHandler = createShareHandler(activity);

        com.sina.weibo.sdk.a.c webPageObject = new com.sina.weibo.sdk.a.c();
        // desc, shareUrl and title go into fields g, a and d_3 of a new c, and the thumbnail is
        // passed to a new b through a. Both are then set on a d, which shareHandler.a receives
        // with false.
        webPageObject.g = desc;
        webPageObject.a = shareUrl;
        webPageObject.d_3 = title;

        com.sina.weibo.sdk.a.b imageObject = new com.sina.weibo.sdk.a.b();
        imageObject.a(thumbImage);

        d multiMessage = new d();
        multiMessage.a = webPageObject;
        multiMessage.b = imageObject;

        shareHandler.a(multiMessage, false);
        // The handler is returned so the caller can keep it for the result that arrives later.
        return shareHandler;
    }
}
