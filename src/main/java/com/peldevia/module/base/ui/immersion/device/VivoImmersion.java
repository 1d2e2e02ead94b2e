/*
 * Strategy that asks a system class, looked up by reflection through the window's class loader,
 * whether a feature is supported. When it is, the status bar height is used as the cutout height.
 */
package com.peldevia.module.base.ui.immersion.device;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import com.peldevia.module.base.ui.immersion.core.AbstractImmersion;
import com.peldevia.module.base.ui.immersion.core.ImmersionCallback;
import com.peldevia.module.base.ui.immersion.rom.StatusBarUtils;

import java.lang.reflect.Method;

public class VivoImmersion extends AbstractImmersion {
    private static final String logTag = "f";

    /**
     * Overwritten on every support check; nothing else in this class reads them.
     */
    private Class featureClass;
    private Method featureMethod;

    @Override
    public boolean isImmersionSupported(Window window) {
        boolean hasNotch;
        if (window == null) return false;
        Context context = window.getContext();
        ClassLoader classLoader = context.getClassLoader();
        try {
            featureClass = classLoader.loadClass("android.util.FtFeature");
            featureMethod = featureClass.getMethod("isFeatureSupport", int.class);
            hasNotch = (Boolean) featureMethod.invoke(featureClass, 32);//0x20
        } catch (Throwable ex) {
            hasNotch = false;
        }
        return hasNotch;
    }

    @Override
    public int getCutoutHeight(Window window) {
        if (!isImmersionSupported(window)) return 0;
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    @Override
    public void applyImmersion(Activity activity, ImmersionCallback callback) {
        super.applyImmersion(activity, callback);
    }
}
