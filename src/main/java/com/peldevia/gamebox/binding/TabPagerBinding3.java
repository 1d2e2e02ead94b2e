package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Base for the ranking page layout. It holds the tab segment, top view and pager, fixed at
 * construction, plus a RankingViewModel variable for subclasses.
 */
public abstract class TabPagerBinding3 extends android.databinding.ViewDataBinding {

    public final com.qmuiteam.qmui.widget.QMUITabSegment tabSegment;
    public final com.peldevia.gamebox.module.common.topview.CommonTopView topView;
    public final android.support.v4.view.ViewPager viewPager;


    protected com.peldevia.gamebox.module.ranking.RankingViewModel viewModel;

    protected TabPagerBinding3(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.qmuiteam.qmui.widget.QMUITabSegment tabSegment
        , com.peldevia.gamebox.module.common.topview.CommonTopView topView
        , android.support.v4.view.ViewPager viewPager
    ) {
        // localFieldCount is the number of observed slots the subclass dispatches on.
        super(bindingComponent, root_, localFieldCount);
        this.tabSegment = tabSegment;
        this.topView = topView;
        this.viewPager = viewPager;
    }
}
