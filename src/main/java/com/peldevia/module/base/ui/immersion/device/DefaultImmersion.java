/*
 * Fallback strategy that reports no cutout and a height of 0. Applying it only sets the window
 * full screen and gives a callback a zero inset and no cutout.
 */
package com.peldevia.module.base.ui.immersion.device;

import android.app.Activity;
import android.view.Window;

import com.peldevia.module.base.ui.immersion.core.AbstractImmersion;
import com.peldevia.module.base.ui.immersion.core.ImmersionCallback;

public class DefaultImmersion extends AbstractImmersion {

    @Override
    public boolean isImmersionSupported(Window window) {
        return false;
    }

    @Override
    public int getCutoutHeight(Window window) {
        return 0;
    }

    @Override
    public void applyImmersion(Activity activity, ImmersionCallback callback) {
        super.applyImmersion(activity, callback);
    }
}
