/*
 * Abstract binding holder for a photo-viewer layout that keeps its single ViewPager in a public
 * final field and reserves a protected PhotoViewerViewModel slot left unset here.
 */
package com.peldevia.gamebox.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.module.common.photoviewer.PhotoViewerViewModel;

public abstract class PagerBinding extends ViewDataBinding {

    // views
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    protected PhotoViewerViewModel mModel;

    protected PagerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v4.view.ViewPager viewPager
        ) {
        // localFieldCount passes straight to ViewDataBinding before the pager reference is stored.
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }

}
