/*
 * Holds a list layout's RecyclerView with a header and a footer linear layout, and keeps an
 * AboutViewModel as its only bound variable for subclasses to use.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.peldevia.gamebox.module.settings.about.AboutViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {

    // variables
    protected AboutViewModel mViewModel;
    // views
    public final RecyclerView recyclerView;
    public final LinearLayout headerView;
    public final LinearLayout footerView;

    /**
     * The three views are fixed once here, while the view model, unlike them, stays mutable and
     * starts as null.
     */
    protected ListBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , LinearLayout headerView
        , LinearLayout footerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.footerView = footerView;
    }
}
