package com.peldevia.module.base.prov.list;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Shared by AppBarLayout behaviors that must end a fling at the bar's edges.
 */
public class AppBarHelper {

    public static void applyEdgeScrollFix(AppBarLayout.Behavior behavior, int dy, AppBarLayout layout, View view, int type) {
        // Only flings (non-touch scrolls) are stopped; finger drags pass through unchanged.
        if (type != ViewCompat.TYPE_NON_TOUCH) {
            return;
        }

        // Stop the fling when the AppBarLayout is already fully expanded (scrolling up)
        // or fully collapsed (scrolling down)
        int totalScrollRange = layout.getTotalScrollRange();

        // The offset runs from 0 (expanded) to -totalScrollRange (collapsed), e.g. -300 for a
        // fully collapsed 300px range.
        int currentScroll = behavior.getTopAndBottomOffset();
        if ((dy < 0 && currentScroll == 0)
                || (dy > 0 && currentScroll == -totalScrollRange)) {
            ViewCompat.stopNestedScroll(view, ViewCompat.TYPE_NON_TOUCH);
        }
    }

}
