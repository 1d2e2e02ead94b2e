/*
 * Shows a short toast with the app-wide context from any thread that has a Looper; it logs each
 * message and drops it on threads without one.
 */
package com.peldevia.module.base.ui;

import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.Logger;

import me.drakeet.support.toast.BadTokenListener;
import me.drakeet.support.toast.ToastCompat;

public class ToastUtils {
    public static void show(String msg) {
        Logger.debug("toast msg-->" + msg);
        if (Looper.myLooper() == null) {
            Logger.debug("toast block this toast, because myLooper() is null");
            return;
        }
        // On API 24 and 25 the toast goes through ToastCompat, whose bad-token listener receives
        // the toast and shows it again.
        if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
            ToastCompat.makeText(AppContext.context, msg, Toast.LENGTH_SHORT).setBadTokenListener(new BadTokenListener() {

                @Override
                public void onBadTokenCaught(Toast toast) {
                    toast.show();
                }
            }).show();
        } else {
            Toast.makeText(AppContext.context, msg, Toast.LENGTH_SHORT).show();
        }

    }

}
