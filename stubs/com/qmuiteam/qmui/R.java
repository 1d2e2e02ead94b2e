// Stand-in for QMUI's resource class (QMUI is not served). The page transitions it names are not
// bundled, so they are 0: overridePendingTransition(0, 0) changes pages without an animation.
package com.qmuiteam.qmui;

public final class R {
    public static final class anim {
        public static final int slide_in_right = 0;
        public static final int slide_out_left = 0;
    }
}
