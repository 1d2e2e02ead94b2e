/*
 * Sends a webpage link to WeChat. The URL is wrapped in a WXWebpageObject, then a WXMediaMessage
 * with title, description and thumbnail, then a SendMessageToWX.Req. The scene argument picks the
 * chat or the timeline.
 */
package com.lannetix.share.action;

import android.graphics.Bitmap;

import com.lannetix.share.sdk.WxApiProvider;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class WxShareHelper {
    public static void shareWebpage(String shareUrl, String title, String desc, Bitmap thumbImage, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = webpage;
        message.title = title;
        message.description = desc;
        message.setThumbImage(thumbImage);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = scene;
        // Each share obtains a fresh, newly registered API object from WxApiProvider.
        WxApiProvider.createWxApi().sendReq(req);
    }
}
