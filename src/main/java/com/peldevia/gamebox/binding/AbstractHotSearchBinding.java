/*
 * Base binding for a hot search item that keeps no view references, only a protected slot for one
 * HotSearchApk.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.data.model.HotSearchApk;

public abstract class AbstractHotSearchBinding extends ViewDataBinding {
    /**
     * Never assigned in this class, so it is null until set elsewhere.
     */
    protected HotSearchApk hotSearchApk;

    protected AbstractHotSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
