/*
 * Shows a dialog of six share targets built from the launching intent's extras, sends the chosen
 * one to a platform helper, and finishes with a status Bundle. Results come back on three paths: a
 * WxResponseHolder event over EventBus, the a, b and c callbacks after onNewIntent hands the
 * intent to weiboShareHandler, and the IUiListener methods once onActivityResult forwards to
 * Tencent. Each result writes a status and dismisses the dialog. Dismissing the dialog finishes
 * the activity, so an SMS share or a plain dismissal leaves no status key.
 */
package com.lannetix.prpr.share;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lannetix.ResourceIds.DrawableRes;
import com.lannetix.ResourceIds.LayoutRes;
import com.lannetix.ResourceIds.StringRes;
import com.lannetix.share.action.QqShareHelper;
import com.lannetix.share.action.WeiboShareHelper;
import com.lannetix.share.action.WxShareHelper;
import com.lannetix.share.wechat.WxResponseHolder;
import com.sina.weibo.sdk.share.a_2;
import com.sina.weibo.sdk.share.b;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.IntentUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends AppCompatActivity implements a_2, IUiListener {

    /**
     * Created once in showShareDialog. The three result handlers dismiss it, and its dismiss
     * listener is what finishes the activity, so it must exist before any callback runs.
     */
    private Dialog shareDialog;
    // "status": 1 success, 2 failed, 3 cancelled
    private Bundle statusExtras = new Bundle();

    private String title;
    private String description;
    private String shareUrl;
    private String imagePath;
    private int iconRes;

    /**
     * Kept from the last shareToWeibo call so onNewIntent can pass the returned intent to it. It
     * stays null until Weibo is chosen.
     */
    private b weiboShareHandler;

    // Registers on first call, unregisters on the next
    private void toggleEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatShareCallback(WxResponseHolder responseHolder) {
        // This is only received while the activity is registered with EventBus, and it is
        // delivered on the main thread. ERR_OK counts as success and ERR_USER_CANCEL as cancel;
        // every other code, such as ERR_SENT_FAILED, counts as error.
        switch (responseHolder.resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                onShareSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                onShareCancel();
                break;
            default:
                onShareError();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_share);
        handleIntentExtras(savedInstanceState);
    }

    /**
     * Missing extras leave the strings null and iconRes 0. Registration happens before the dialog
     * appears, so a WeChat response is already caught. Because toggleEventBus flips state on each
     * call, the single call in onDestroy undoes it.
     */
    public void handleIntentExtras(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            description = extras.getString("desc");
            shareUrl = extras.getString("url");
            imagePath = extras.getString("imagePath");
            iconRes = extras.getInt("drawable");
        }
        toggleEventBus();
        showShareDialog();
    }

    private void showShareDialog() {
        // Each item gets an icon, a label and a tag string. The click listener switches on the
        // tag, so renaming a tag here means renaming its case as well.
        shareDialog = new com.qmuiteam.qmui.widget.dialog.a_2.a_3(this).a(
                DrawableRes.icon_share_wechat, "分享到微信", "wechat",
                0).a(DrawableRes.icon_share_timeline,
                "分享到朋友圈",
                "timeline",
                0).a(DrawableRes.icon_share_weibo, "分享到微博", "weibo",
                0).a(DrawableRes.icon_share_qq, "分享到QQ", "qq",
                0).a(DrawableRes.icon_share_qzone, "分享到QQ空间", "qzone",
                1).a(DrawableRes.icon_share_message, "分享给联系人", "message",
                1).a(new com.qmuiteam.qmui.widget.dialog.a_2.a_3.a_4() {
            @Override
            public void a(com.qmuiteam.qmui.widget.dialog.a_2 dialog, View itemView) {
                // A tag matching no case does nothing, while a null tag throws
                // NullPointerException because Java cannot switch on a null String.
                String tag = (String) itemView.getTag();
                switch (tag) {
                    case "wechat":
                        shareToWeChat();
                        break;
                    case "timeline":
                        shareToWeChatTimeline();
                        break;
                    case "weibo":
                        shareToWeibo();
                        break;
                    case "qq":
                        shareToQq();
                        break;
                    case "qzone":
                        shareToQzone();
                        break;
                    case "message":
                        shareBySms();
                        break;
                }
            }
        }).a();
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The Handler binds to the looper of the thread running onDismiss, and the finish
                // runs 200 ms later. It hands over whatever status was written last.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IntentUtils.finishWithResult(true, ShareActivity.this, statusExtras);
                    }
                }, 200);
            }
        });
        shareDialog.show();
    }

    private void shareBySms() {
        // For example, title T, url U and description D give "T:U D", and a missing extra shows as
        // the text null. The smsto: URI has no number, so the user picks the recipient.
        String smsBody = title + ":" + shareUrl + " " + description;
        Intent intentMms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intentMms.putExtra("sms_body", smsBody);
        startActivity(intentMms);
    }

    private void shareToWeChat() {
        Bitmap thumbImage = BitmapFactory.decodeResource(getResources(), iconRes);
        WxShareHelper.shareWebpage(shareUrl, title, description, thumbImage, SendMessageToWX.Req.WXSceneSession);
    }

    private void shareToWeChatTimeline() {
        Bitmap thumbImage = BitmapFactory.decodeResource(getResources(), iconRes);
        WxShareHelper.shareWebpage(shareUrl, title, description, thumbImage, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void shareToWeibo() {
        Bitmap thumbImage = BitmapFactory.decodeResource(getResources(), iconRes);
        // A second Weibo tap replaces the stored object, so only the latest share receives
        // onNewIntent.
        weiboShareHandler = WeiboShareHelper.shareWeibo(this, shareUrl, title, description, thumbImage);
    }

    private void shareToQq() {
        Tencent tencent = QqShareHelper.createTencent();
        // imagePath is passed with isLocalImage false, so it goes under the remote image URL key.
        // The app's own name fills the app name field.
        Bundle params = QqShareHelper.buildQqParams(DisplayUtils.getString(StringRes.app_name),
                shareUrl, title, description, imagePath, false);
        tencent.shareToQQ(this, params, this);
    }

    private void shareToQzone() {
        Tencent tencent = QqShareHelper.createTencent();
        Bundle params = QqShareHelper.buildQzoneParams(DisplayUtils.getString(StringRes.app_name),
                shareUrl, title, description, imagePath, false);
        tencent.shareToQzone(this, params, this);
    }

    private void onShareSuccess() {
        // All three handlers set the status and then dismiss, which schedules the finish. A later
        // call overwrites an earlier status.
        statusExtras.putInt("status", 1);
        shareDialog.dismiss();
    }

    private void onShareCancel() {
        statusExtras.putInt("status", 3);
        shareDialog.dismiss();
    }

    private void onShareError() {
        statusExtras.putInt("status", 2);
        shareDialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a Weibo share started in this instance, the new intent is ignored.
        if (weiboShareHandler != null) {
            weiboShareHandler.a(intent, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Tencent SDK with this activity as listener, which is how
        // onComplete, onError and onCancel are reached for QQ and Qzone.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the exit animation, but only when the activity is really finishing.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        toggleEventBus();
        super.onDestroy();
    }

    // Weibo share succeeded
    @Override
    public void a() {
        onShareSuccess();
    }

    // Weibo share cancelled
    @Override
    public void b() {
        onShareCancel();
    }

    // Weibo share failed
    @Override
    public void c() {
        onShareError();
    }

    @Override
    public void onComplete(Object response) {
        onShareSuccess();
    }

    @Override
    public void onError(UiError uiError) {
        onShareError();
    }

    @Override
    public void onCancel() {
        onShareCancel();
    }
}
