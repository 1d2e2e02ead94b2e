/*
 * Singleton that tells ROM families apart, using Build.MANUFACTURER or system properties read
 * through SystemPropertyReader. Each check except isHuawei is true when its property reads as a
 * non-empty string.
 */
package com.peldevia.module.base.ui.immersion.rom;

import android.os.Build;
import android.text.TextUtils;

public class RomDetector {
    private static RomDetector instance = null;

    public static RomDetector getInstance(){
        if (instance == null){
            synchronized (RomDetector.class){
                if (instance == null){
                    instance = new RomDetector();
                }
            }
        }
        return instance;
    }

    public final boolean isHuawei() {
        if (Build.MANUFACTURER == null) {
            return false;
        }
        // A case-sensitive substring match, so only an upper-case manufacturer name matches.
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    public final boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public final boolean isOppo(){
        return !TextUtils.isEmpty(getSystemProperty("ro.product.brand"));
    }

    public final boolean isVivo(){
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.name"));
    }

    private String getSystemProperty(String propName){
        return SystemPropertyReader.getInstance().getProperty(propName);
    }
}
