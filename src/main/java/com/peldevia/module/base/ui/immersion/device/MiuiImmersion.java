/*
 * Detects a notch from a system property and measures it with the platform's notch_height
 * dimension, falling back to the status bar height when that resource does not exist.
 * getCutoutHeight returns 0 unless isImmersionSupported is true, and applyImmersion keeps the base
 * behaviour.
 */
package com.peldevia.module.base.ui.immersion.device;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Window;

import com.peldevia.module.base.ui.immersion.core.AbstractImmersion;
import com.peldevia.module.base.ui.immersion.core.ImmersionCallback;
import com.peldevia.module.base.ui.immersion.rom.StatusBarUtils;
import com.peldevia.module.base.ui.immersion.rom.SystemPropertyReader;

/**
 * The notch is flagged by the ro.miui.notch property; its height is the system's notch_height
 * dimension, else the status bar height.
 */
public class MiuiImmersion extends AbstractImmersion {

    @Override
    public boolean isImmersionSupported(Window window) {
        // Comparing from the literal side makes a missing property (null) read as no notch.
        return window != null && "1".equals(SystemPropertyReader.getInstance().getProperty("ro.miui.notch"));
    }

    @Override
    public int getCutoutHeight(Window window) {
        if (!isImmersionSupported(window)) return 0;
        Resources resources = window.getContext().getResources();
        // getIdentifier returns 0 when the dimension is absent, and that selects the status bar
        // fallback.
        int id = resources.getIdentifier("notch_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    @Override
    public void applyImmersion(Activity activity, ImmersionCallback callback) {
        super.applyImmersion(activity, callback);
    }
}
