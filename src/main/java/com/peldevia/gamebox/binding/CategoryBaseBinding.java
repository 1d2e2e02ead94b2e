package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevia.gamebox.data.model.GameCategory;

/**
 * Holds the category variable. ItemHomeMenuBindingImpl assigns it in setCategory and observes it in
 * slot 0.
 */
public abstract class CategoryBaseBinding extends ViewDataBinding {

    protected GameCategory category;

    protected CategoryBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
