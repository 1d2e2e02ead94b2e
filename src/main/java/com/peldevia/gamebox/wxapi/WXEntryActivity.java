/*
 * Receives WeChat's reply intent, lets the WeChat API dispatch it to this handler, and finishes
 * straight away, since the activity has no UI. A response is wrapped and posted on the default
 * EventBus for subscribers to pick up; requests from WeChat are ignored.
 */
package com.peldevia.gamebox.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannetix.share.sdk.WxApiProvider;
import com.lannetix.share.wechat.WxResponseHolder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback activity (WeChat starts <app package>.wxapi.WXEntryActivity): hands the share
 * response to ShareActivity as a WxResponseHolder on EventBus and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new WeChat API object is created for each intent to dispatch it to onReq or onResp.
        WxApiProvider.createWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step when a running instance gets a new
        // reply.
        setIntent(intent);
        WxApiProvider.createWxApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxResponseHolder holder = new WxResponseHolder();
        // The response is cast to SendMessageToWX.Resp, the type of a share response.
        holder.resp = (SendMessageToWX.Resp) resp;
        // Posted to the default bus, so only subscribers registered on it at that moment get the
        // holder.
        EventBus.getDefault().post(holder);
    }
}
