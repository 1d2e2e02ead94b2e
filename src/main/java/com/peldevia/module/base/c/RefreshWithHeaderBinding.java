/*
 * Abstract binding for the list layout with a collapsing header, which holds the pull-to-refresh
 * frame, the coordinator layout, app bar, header FrameLayout and RecyclerView as public final
 * fields. The constructor takes them in coordinator, app bar, header, refresh frame and list order
 * and stores each one once. The subclass decides which mapped view is the root.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class RefreshWithHeaderBinding extends ViewDataBinding {

    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.FrameLayout headerLayout;

    public final in.srain.cube.views.ptr.PtrFrameLayout pullToRefresh;
    public final android.support.v7.widget.RecyclerView recycleView;


    /**
     * Arguments are assigned by position, so a swap of two views of the same type, such as two
     * FrameLayouts, would not be caught by the compiler.
     */
    protected RefreshWithHeaderBinding(DataBindingComponent bindingComponent,
            View root, int localeFieldCount,
            CoordinatorLayout coordinatorLayout,
            AppBarLayout appBar,

            FrameLayout headerLayout,

            PtrFrameLayout pullToRefresh,
            RecyclerView recycleView) {

        super(bindingComponent, root, localeFieldCount);

        this.coordinatorLayout = coordinatorLayout;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.pullToRefresh = pullToRefresh;
        this.recycleView = recycleView;
    }
}
