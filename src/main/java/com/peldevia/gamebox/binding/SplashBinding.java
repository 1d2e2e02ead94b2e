/*
 * Holds the splash screen's logo and background images, its container frame and a bindable
 * ItemViewModel, on Android's data binding base. A subclass passes the views to the constructor,
 * which forwards the root view and field count to the base first.
 */
package com.peldevia.gamebox.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.random.splash.ItemViewModel;

public abstract class SplashBinding extends ViewDataBinding {
    // bindable
    protected ItemViewModel mSplashView;
    public final ImageView ivLogo;
    public final FrameLayout container;
    public final ImageView ivBackground;

    protected SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView ivLogo
            , FrameLayout container
            , ImageView ivBackground
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.container = container;
        this.ivBackground = ivBackground;
    }

}
