/*
 * Strategy that detects a cutout through a system feature flag. When the flag is present, it uses
 * the status bar height as the cutout height; otherwise it reports no cutout and 0.
 */
package com.peldevia.module.base.ui.immersion.device;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import com.peldevia.module.base.ui.immersion.core.AbstractImmersion;
import com.peldevia.module.base.ui.immersion.core.ImmersionCallback;
import com.peldevia.module.base.ui.immersion.rom.StatusBarUtils;

public class OppoImmersion extends AbstractImmersion {
    private static final String logTag = "d";

    @Override
    public boolean isImmersionSupported(Window window) {
        boolean hasNotch = false;
        // A null window skips the feature check and reports no cutout.
        if (window != null) {
            Context context = window.getContext();
            hasNotch = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        }
        return hasNotch;
    }

    @Override
    public int getCutoutHeight(Window window) {
        if (!isImmersionSupported(window)) return 0;
        // The height comes from StatusBarUtils' cache, which holds -1 when the dimension is
        // missing.
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    @Override
    public void applyImmersion(Activity activity, ImmersionCallback callback) {
        super.applyImmersion(activity, callback);
    }
}
