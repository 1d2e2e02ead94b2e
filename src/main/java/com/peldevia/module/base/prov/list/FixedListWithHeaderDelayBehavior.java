/*
 * An AppBarLayout behavior that runs the normal nested pre-scroll and scroll handling, then passes
 * the distance to AppBarHelper.applyEdgeScrollFix. For non-touch scrolls only, that helper stops
 * the nested scroll on the target view when moving up with an offset of 0, or when moving down
 * with an offset equal to minus the total scroll range.
 */
package com.peldevia.module.base.prov.list;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * FixedListWithHeaderDelayBehavior
 * Stops a non-touch nested scroll once the {@link AppBarLayout} is fully expanded or collapsed.
 */
public class FixedListWithHeaderDelayBehavior extends AppBarLayout.Behavior {

    public FixedListWithHeaderDelayBehavior() {
        super();
    }

    /**
     * The two-argument form is the one CoordinatorLayout uses when the behavior is named in a
     * layout attribute.
     */
    public FixedListWithHeaderDelayBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
            View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // The edge check uses the requested dy, after the parent has applied its own offset
        // change.
        AppBarHelper.applyEdgeScrollFix(this, dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
            View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, type);
        // Here the edge check uses only the distance the target consumed, not the unconsumed
        // remainder.
        AppBarHelper.applyEdgeScrollFix(this, dyConsumed, child, target, type);
    }
}
