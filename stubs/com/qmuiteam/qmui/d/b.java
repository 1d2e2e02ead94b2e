// Stand-in for QMUI's colour helper (QMUI is not served).
package com.qmuiteam.qmui.d;

import android.graphics.Color;

public class b {
    /** The colour a fraction (0..1) of the way from one colour to another, channel by channel. */
    public static int a(int from, int to, float fraction) {
        return Color.argb(mix(Color.alpha(from), Color.alpha(to), fraction), mix(Color.red(from), Color.red(to), fraction),
                mix(Color.green(from), Color.green(to), fraction), mix(Color.blue(from), Color.blue(to), fraction));
    }

    private static int mix(int from, int to, float fraction) {
        return (int) (from + (to - from) * fraction);
    }
}
