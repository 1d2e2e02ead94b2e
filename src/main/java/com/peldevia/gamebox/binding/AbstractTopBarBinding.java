/*
 * Base binding for a screen with a QMUI top bar, holding final references to the wrapping
 * FrameLayout and the top bar, plus a protected slot for a FocusUpdateViewModel.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.peldevia.gamebox.module.common.focusupdate.FocusUpdateViewModel;

public abstract class AbstractTopBarBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final QMUITopBar topBar;

    /**
     * This class leaves it unassigned, so code reading it must expect null until a subclass or
     * same-package code sets it.
     */
    protected FocusUpdateViewModel mFocusUpdate;

    protected AbstractTopBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , QMUITopBar topBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.topBar = topBar;
    }
}
