// Stand-in for the QQ SDK's Tencent entry point (the QQ SDK is not served). This build has no QQ
// SDK, so a share to QQ or Qzone cannot be made: it reports an error to the listener at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Calls onError before returning and ignores the activity and params; the QQ SDK opens QQ
        // and reports the outcome later.
        listener.onError(new UiError(-1, "QQ sharing is not available", "app id " + appId));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "Qzone sharing is not available", "app id " + appId));
    }

    /** No QQ screen is ever started, so no result belongs to it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
