/*
 * Abstract data-binding base whose constructor only forwards to ViewDataBinding, holding a
 * RebateApplyViewModel reference for subclasses.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.module.common.game.rebate.RebateApplyViewModel;

public abstract class FeedbackBaseBinding extends ViewDataBinding
{
    protected FeedbackBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Null until a subclass or a class in this package assigns it.
     */
    protected RebateApplyViewModel viewModel;
}
