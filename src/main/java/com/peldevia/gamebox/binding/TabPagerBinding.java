/*
 * Base binding for a tabbed pager layout. The constructor gives the root view and tracked-field
 * count to ViewDataBinding, then keeps final references to a divider view, a QMUITabSegment and a
 * ViewPager.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final android.view.View vTabDivider;
    public final com.qmuiteam.qmui.widget.QMUITabSegment tabSegment;
    public final android.support.v4.view.ViewPager viewPager;
    /**
     * The constructor never assigns this, so it stays null until a subclass sets it.
     */
    protected com.peldevia.gamebox.module.common.appmanager.AppManagerViewModel viewModel;

    protected TabPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.view.View vTabDivider
        , com.qmuiteam.qmui.widget.QMUITabSegment tabSegment
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.vTabDivider = vTabDivider;
        this.tabSegment = tabSegment;
        this.viewPager = viewPager;
    }
}
