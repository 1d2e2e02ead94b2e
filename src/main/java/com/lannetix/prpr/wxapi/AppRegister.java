/*
 * On any broadcast it receives, creates a WeChat API object for AppConfig.wxAppId and registers
 * that ID. The intent's action and extras are never examined.
 */
package com.lannetix.prpr.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannetix.share.AppConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId);
        api.registerApp(AppConfig.wxAppId);
    }
}
