/*
 * Strategy for API 28 and up. It reads the cutout from the decor view's root insets, reports the
 * top safe inset as its height, and lets the window draw into the cutout area along the short
 * edges.
 */
package com.peldevia.module.base.ui.immersion.device;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.peldevia.module.base.ui.immersion.core.AbstractImmersion;
import com.peldevia.module.base.ui.immersion.core.ImmersionCallback;

public class NotchImmersion extends AbstractImmersion {

    @Override
    public boolean isImmersionSupported(Window window) {
        // getRootWindowInsets is null until the decor view is attached, so a call made before then
        // reports no cutout and a height of 0.
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) return false;
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        return displayCutout != null && displayCutout.getBoundingRects() != null;
    }

    @Override
    public int getCutoutHeight(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) return 0;
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout != null && displayCutout.getBoundingRects() != null) {
            return displayCutout.getSafeInsetTop();
        }
        return 0;
    }

    @Override
    public void applyImmersion(Activity activity, ImmersionCallback callback) {
        // The super call has already set full screen and run the callback. The cutout mode is
        // changed only afterwards, and only when a cutout is found.
        super.applyImmersion(activity, callback);
        if (isImmersionSupported(activity.getWindow())) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }
}
