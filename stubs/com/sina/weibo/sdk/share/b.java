// Stand-in for the Weibo SDK's WbShareHandler (the Weibo SDK is not served). This build has no
// Weibo SDK, so a share cannot be made: as the SDK returns its result, the activity gets a new
// intent carrying the failure, which a(intent, callback) reports.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.d;

public class b {
    private static final String ERRCODE = "_weibo_resp_errcode";
    private final Activity activity;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** Registers the app with the Weibo client: there is none to register with. */
    public boolean a() {
        return false;
    }

    public void a(d message, boolean clientOnly) {
        // Never opens Weibo and ignores both arguments: it hands code 2 back to this activity,
        // where the SDK opens the Weibo client.
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(ERRCODE, 2));
    }

    /** Reports the result an intent carries: 0 made, 1 cancelled, other failed. */
    public void a(Intent intent, a_2 callback) {
        if (intent == null || !intent.hasExtra(ERRCODE)) return;
        int code = intent.getIntExtra(ERRCODE, 2);
        if (code == 0) callback.a();
        else if (code == 1) callback.b();
        else callback.c();
    }
}
