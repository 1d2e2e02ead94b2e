/*
 * Runs the shared immersion flow for the device strategies. The subclass's cutout height becomes
 * the top inset. When a callback is given, it receives an ImmersionParams with that inset, the
 * cutout height read again, and the subclass's support check. The window is then set full screen.
 */
package com.peldevia.module.base.ui.immersion.core;

import android.app.Activity;

import com.peldevia.module.base.ui.immersion.rom.StatusBarUtils;

public abstract class AbstractImmersion implements ImmersionDelegate {
    @Override
    public void applyImmersion(Activity activity, ImmersionCallback callback) {
        applyImmersion(activity, getCutoutHeight(activity.getWindow()), callback);
        // Full screen is applied after the callback has run, and without the visibility-change
        // listener.
        StatusBarUtils.setFullScreen(activity.getWindow(), false);
    }

    protected void applyImmersion(Activity activity, int topInset, ImmersionCallback callback) {
        if (callback != null) {
            ImmersionParams params = new ImmersionParams();
            params.setCutoutHeight(getCutoutHeight(activity.getWindow()));
            params.setHasCutout(isImmersionSupported(activity.getWindow()));
            params.setTopInset(topInset);
            if (callback != null) {
                callback.onParamsReady(params);
            }
        }
    }
}
