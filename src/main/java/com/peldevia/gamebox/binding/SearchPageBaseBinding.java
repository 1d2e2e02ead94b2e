/*
 * Abstract data-binding base for a search page that holds its views as public final fields set
 * once by the protected constructor. These are the input box, a content frame, a tag float layout,
 * three RecyclerViews, a tab segment and a ViewPager. Subclasses supply a SearchPresenter
 * variable.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class SearchPageBaseBinding extends android.databinding.ViewDataBinding {

    public final android.widget.EditText searchInput;
    public final android.widget.FrameLayout contentFrame;
    public final com.peldevia.gamebox.sight.SpreadQMUIFloatLayout tagLayout;
    public final android.support.v7.widget.RecyclerView historyList;
    public final android.support.v7.widget.RecyclerView hotList;
    public final android.support.v7.widget.RecyclerView suggestList;
    public final com.qmuiteam.qmui.widget.QMUITabSegment tabSegment;
    public final android.support.v4.view.ViewPager viewPager;


    /**
     * Although named viewModel, this is typed as a SearchPresenter, and it stays null until a
     * subclass assigns it.
     */
    protected com.peldevia.gamebox.module.common.search.SearchPresenter viewModel;

    protected SearchPageBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.EditText searchInput
        , android.widget.FrameLayout contentFrame
        , com.peldevia.gamebox.sight.SpreadQMUIFloatLayout tagLayout
        , android.support.v7.widget.RecyclerView historyList
        , android.support.v7.widget.RecyclerView hotList
        , android.support.v7.widget.RecyclerView suggestList
        , com.qmuiteam.qmui.widget.QMUITabSegment tabSegment
        , android.support.v4.view.ViewPager viewPager
    ) {
        // ViewDataBinding takes the root view and the local field count before the fields are
        // assigned.
        super(bindingComponent, root_, localFieldCount);
        // Each parameter maps to the field of the same name.
        this.searchInput = searchInput;
        this.contentFrame = contentFrame;
        this.tagLayout = tagLayout;
        this.historyList = historyList;
        this.hotList = hotList;
        this.suggestList = suggestList;
        this.tabSegment = tabSegment;
        this.viewPager = viewPager;
    }
}
