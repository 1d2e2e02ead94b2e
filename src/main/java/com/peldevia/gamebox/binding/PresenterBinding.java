/*
 * Abstract binding holder with no view fields, which only forwards its arguments to
 * ViewDataBinding and keeps a protected GameNewsDetailViewModel slot.
 */
package com.peldevia.gamebox.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.module.common.game.news.detail.GameNewsDetailViewModel;

public abstract class PresenterBinding extends ViewDataBinding {

    // variables
    protected GameNewsDetailViewModel mPresenter;

    protected PresenterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
