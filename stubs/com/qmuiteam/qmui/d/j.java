// Stand-in for QMUI's status bar helper (QMUI is not served): a translucent bar, and dark or
// light bar icons.
package com.qmuiteam.qmui.d;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class j {
    /** Translucent status bar: the content is laid out under it. */
    public static void a(Activity activity) {
        // Does nothing below API 21, unlike QMUI's translucent call, which also covers API 19
        // through the translucent-status window flag.
        if (Build.VERSION.SDK_INT < 21) return;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Light mode: dark icons on a light status bar. */
    public static boolean b(Activity activity) {
        return lightIcons(activity, false);
    }

    /** Dark mode: light icons on a dark status bar. */
    public static boolean c(Activity activity) {
        return lightIcons(activity, true);
    }

    private static boolean lightIcons(Activity activity, boolean light) {
        // Below API 23 this gives up and returns false, whereas QMUI also tries device-specific
        // light-mode calls on older systems.
        if (Build.VERSION.SDK_INT < 23) return false;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
