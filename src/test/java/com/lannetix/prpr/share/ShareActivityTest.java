/*
 * Opens ShareActivity through AppDriver with a title, description and URL. Each share target is
 * then driven by tapping its label, or by feeding a share SDK response into the app's wxapi
 * callback activity. The looper is paused, so posted work runs only when AppDriver settles or
 * finishedStatus idles it. Each test gets a fresh driver and server from start and stop, and a
 * test that checks two cases calls them itself to reset between cases.
 */
package com.lannetix.prpr.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.peldevia.gamebox.AppDriver;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/** ShareActivity started with its extras: the six targets each answer as their SDK or stand-in does. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareActivityTest {

    private AppDriver app;
    private Activity share;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        app.open(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("title", "Moon Rally").putExtra("desc", "A racing game").putExtra("url", "http://127.0.0.1/g/1"));
        share = app.top();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** The status ShareActivity finishes with, once its 200 ms delay after the sheet closes has run. */
    private int finishedStatus() {
        // 250 ms covers the delay with 50 ms to spare; -1 means the result intent carried no
        // status extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(share.isFinishing());
        return shadowOf(share).getResultIntent().getIntExtra("status", -1);
    }

    @Test
    public void smsTargetStartsTheSendIntentWithTheText() {
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList(
                "分享到微信", "分享到朋友圈", "分享到微博", "分享到QQ", "分享到QQ空间", "分享给联系人")));
        app.tap("分享给联系人");
        // The last started intent is the one this tap caused, since settle records intents in
        // start order.
        Intent sms = app.started().get(app.started().size() - 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // The body is built as title, colon, URL, space, description, here from the three extras.
        assertEquals("Moon Rally:http://127.0.0.1/g/1 A racing game", sms.getStringExtra("sms_body"));
    }

    /** WeChat answers through the app's wxapi callback activity, with the intent its SDK builds and WeChat's token. */
    private void weChatAnswers(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // send starts that callback activity; settle then opens it, because its package is the
        // app's own.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        app.settle();
    }

    @Test
    public void weChatWithoutWeChatSendsNothingAndItsCallbackReportsSuccess() {
        int before = app.started().size();
        app.tap("分享到微信");
        // No new intent means the tap sent nothing. The sheet stays up and the activity keeps
        // running until the callback arrives.
        assertEquals(before, app.started().size());
        assertTrue(app.shows("分享到朋友圈"));
        assertFalse(share.isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // The callback alone decides the outcome: an OK response finishes with status 1.
        assertEquals(1, finishedStatus());
    }

    @Test
    public void weChatCallbackCancelAndErrorGiveTheirStatus() throws Exception {
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(3, finishedStatus());
        // stop and start give a new server and a new ShareActivity, so the second response is not
        // read by the already finished one.
        stop();
        start();
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals(2, finishedStatus());
    }

    @Test
    public void qqAndWeiboReportTheirErrors() throws Exception {
        // No callback is fed for these targets: the tap alone leads to status 2.
        app.tap("分享到QQ");
        assertEquals(2, finishedStatus());
        stop();
        start();
        app.tap("分享到微博");
        assertEquals(2, finishedStatus());
    }
}
