/*
 * Creates a new IWXAPI on every call from AppContext.context with signature checking on, and
 * registers wxAppId before returning it.
 */
package com.lannetix.share.sdk;

import com.lannetix.share.AppConfig;
import com.peldevia.common.text.AppContext;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WxApiProvider {
    public static IWXAPI createWxApi() {
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.context, AppConfig.wxAppId, true);
        api.registerApp(AppConfig.wxAppId);
        return api;
    }
}
