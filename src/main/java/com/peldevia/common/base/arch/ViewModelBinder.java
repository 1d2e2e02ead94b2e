/*
 * Static setters that fill a DataBindingActivity's viewModel and component from outside; they must
 * run before the activity's initContentView, which reads both fields.
 */
package com.peldevia.common.base.arch;

import android.databinding.ViewDataBinding;

import com.peldevia.common.inte.ApiProvider;

public final class ViewModelBinder<B extends ViewDataBinding, VM extends BaseViewModel> {
    public static <B extends ViewDataBinding, VM extends BaseViewModel> void
    setViewModel(DataBindingActivity<B, VM> target, VM value) {
        target.viewModel = value;
    }

    public static <B extends ViewDataBinding, VM extends BaseViewModel>
    void setComponent(DataBindingActivity<B, VM> target, ApiProvider component) {
        target.component = component;
    }
}
