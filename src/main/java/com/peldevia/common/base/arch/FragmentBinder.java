/*
 * Static setters that let code outside the fragment's class hierarchy fill its viewModel and
 * component fields; both should run before the fragment's onCreate, which reads them.
 */
package com.peldevia.common.base.arch;

import android.databinding.ViewDataBinding;

import com.peldevia.common.inte.ApiProvider;

public final class FragmentBinder<B extends ViewDataBinding, VM extends BaseViewModel> {
    public static <B extends ViewDataBinding, VM extends BaseViewModel>
    void setComponent(DataBindingFragment<B, VM> target, ApiProvider component) {
        target.component = component;
    }
    public static <B extends ViewDataBinding, VM extends BaseViewModel> void
    setViewModel(DataBindingFragment<B, VM> target, VM value) {
        target.viewModel = value;
    }
}
