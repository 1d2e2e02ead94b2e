/*
 * Abstract data-binding base whose constructor forwards its component, root view and local field
 * count unchanged to ViewDataBinding, and which keeps an activity detail view model for
 * subclasses.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.module.common.detail.activity.detail.ActivityDetailViewModel;

public abstract class ActivityDetailBaseBinding extends ViewDataBinding
{
    protected ActivityDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Starts null; only subclasses or same-package classes can assign it.
     */
    protected ActivityDetailViewModel viewModel;
}
