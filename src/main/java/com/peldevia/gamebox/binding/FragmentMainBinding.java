/*
 * Data-binding base for the main screen layout. It holds final references to the content
 * FrameLayout, the top FrameLayout and the StableFragmentTabHost, and keeps the bound
 * MainViewModel in a field named fragment.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.peldevia.common.widg.StableFragmentTabHost;
import com.peldevia.gamebox.module.main.MainViewModel;

public abstract class FragmentMainBinding extends ViewDataBinding {
    public final android.widget.FrameLayout contentLayout;
    public final android.widget.FrameLayout topContainer;
    public final StableFragmentTabHost tabHost;
    protected MainViewModel fragment;

    /**
     * Hands the binding component, root and local field count to ViewDataBinding, then stores the
     * three views.
     */
    protected FragmentMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentLayout, FrameLayout topContainer, StableFragmentTabHost tabHost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.topContainer = topContainer;
        this.tabHost = tabHost;
    }
}
