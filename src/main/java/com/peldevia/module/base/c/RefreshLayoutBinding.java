/*
 * Abstract binding for the pull-to-refresh list layout that holds the refresh frame, its
 * RecyclerView and the enclosing FrameLayout as public final fields. The subclass decides which
 * mapped view fills each field, and the constructor stores them once.
 */
package com.peldevia.module.base.c;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class RefreshLayoutBinding extends ViewDataBinding  {

    public final in.srain.cube.views.ptr.PtrFrameLayout refreshLayout;
    public final android.support.v7.widget.RecyclerView recycleView;
    public final android.widget.FrameLayout container;

    protected RefreshLayoutBinding(DataBindingComponent bindingComponent, View root,
            int localeFieldCount,
            PtrFrameLayout refreshLayout,
            RecyclerView recycleView,
            FrameLayout container) {
        super(bindingComponent, root, localeFieldCount);

        this.refreshLayout = refreshLayout;
        this.recycleView = recycleView;
        this.container = container;
    }
}
