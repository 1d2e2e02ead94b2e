// Stand-in for QMUI's resource helper (QMUI is not served): reads a QMUI widget attribute
// (app:qmui_...) by its name, where the app's resources declare it.
package com.qmuiteam.qmui.d;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class QMUIResHelper {

    public static ColorStateList colors(Context context, AttributeSet attrs, String name) {
        TypedArray a = get(context, attrs, name);
        if (a == null) return null;
        ColorStateList value = a.getColorStateList(0);
        a.recycle();
        return value;
    }

    public static int dimen(Context context, AttributeSet attrs, String name, int def) {
        TypedArray a = get(context, attrs, name);
        if (a == null) return def;
        int value = a.getDimensionPixelSize(0, def);
        a.recycle();
        return value;
    }

    public static boolean bool(Context context, AttributeSet attrs, String name, boolean def) {
        TypedArray a = get(context, attrs, name);
        if (a == null) return def;
        boolean value = a.getBoolean(0, def);
        a.recycle();
        return value;
    }

    /**
     * A null set, or a name the app's resources do not declare, gives the caller's default, or
     * null for colors. QMUI's own helper takes attribute IDs instead of names.
     */
    private static TypedArray get(Context context, AttributeSet attrs, String name) {
        int id = attrs == null ? 0 : context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }
}
