/*
 * Reports whether the screen has a notch and how tall it is by calling a vendor notch utility
 * class through reflection. Because the class is loaded by name through the window's class loader,
 * a device without it fails only inside the try. getCutoutHeight first asks isImmersionSupported
 * and returns 0 when there is no notch, and applyImmersion leaves the rest to AbstractImmersion.
 */
package com.peldevia.module.base.ui.immersion.device;

import android.app.Activity;
import android.view.Window;

import com.peldevia.module.base.ui.immersion.core.AbstractImmersion;
import com.peldevia.module.base.ui.immersion.core.ImmersionCallback;
import com.peldevia.module.base.ui.immersion.rom.StatusBarUtils;

/**
 * Reads the notch through the vendor's HwNotchSizeUtil (getNotchSize gives width and height).
 */
public class HuaweiImmersion extends AbstractImmersion {

    @Override
    public boolean isImmersionSupported(Window window) {
        if (window == null) return false;
        try {
            Class<?> util = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // Any Throwable, whether a missing class, a missing method or a failed call, reads as
            // no notch.
            return (Boolean) util.getMethod("hasNotchInScreen").invoke(util);
        } catch (Throwable ex) {
            return false;
        }
    }

    @Override
    public int getCutoutHeight(Window window) {
        if (!isImmersionSupported(window)) return 0;
        try {
            Class<?> util = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // Index 1 of the returned pair is the height. If this call fails after support was
            // confirmed, the status bar height is used instead.
            return ((int[]) util.getMethod("getNotchSize").invoke(util))[1];
        } catch (Throwable ex) {
            return StatusBarUtils.getStatusBarHeight(window.getContext());
        }
    }

    @Override
    public void applyImmersion(Activity activity, ImmersionCallback callback) {
        super.applyImmersion(activity, callback);
    }
}
