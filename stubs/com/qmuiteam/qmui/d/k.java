// Stand-in for QMUI's view helper (QMUI is not served).
package com.qmuiteam.qmui.d;

import android.graphics.drawable.Drawable;
import android.view.View;

public class k {
    /** Sets the background and keeps the padding the view had. */
    public static void b(View view, Drawable drawable) {
        int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(l, t, r, bottom);
    }
}
